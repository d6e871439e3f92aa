package com.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values share one private preferences file. The editor is created once and reused by every
 * setter.
 */
public class UserSessionManager {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;

    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    private static final String PREFER_NAME = "D";

    /**
     * KEY_VERSION is written by appVersionSave and can be read back with getValues(KEY_VERSION).
     */
    public static final String KEY_VERSION = "version";
    public static final String KEY_CAT_ID = "cat_id";
    public static final String KEY_HOME_DATA = "home_data";

    // Constructor
    public UserSessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREFER_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }


    /**
     * Store app version code
     */
    public void appVersionSave(String version) {
        editor.putString(KEY_VERSION, version);
        // commit() writes before returning, so it blocks the calling thread.
        editor.commit();
    }


    /**
     * Save Strings values in  shared pref
     */
    public void setValues(String key, String values) {
        // A null value removes the key rather than storing null.
        editor.putString(key, values);
        editor.commit();
    }

    /**
     * Retrieve Strings values from  shared pref
     */
    public String getValues(String key) {
        // A missing key returns null.
        return pref.getString(key, null);
    }


    /**
     * Save Boolean values in  shared pref
     */
    public void setBooleanValue(String key, boolean values) {
        editor.putBoolean(key, values);
        editor.commit();
    }

    /**
     * Retrieve Boolean values from  shared pref
     */
    public boolean getBooleanValue(String key) {
        // A missing key returns false, which cannot be told apart from a stored false.
        return pref.getBoolean(key, false);
    }


}
