package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user's values (keys as in {@link Constants}), kept in SharedPreferences.
 */
public class SessionManager {

    private static final String PREFER_NAME = "session";

    private static SharedPreferences pref() {
        return MyApplication.getInstance().getSharedPreferences(PREFER_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return pref().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // commit writes synchronously, so the value is stored before the next line runs, e.g.
        // before LoginActivity calls finish().
        pref().edit().putString(key, value).commit();
    }
}
