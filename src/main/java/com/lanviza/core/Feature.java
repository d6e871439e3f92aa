package com.lanviza.core;

import android.content.Context;

import com.lanviza.capture.model.Screenshot;

/**
 * A part of the capture library that reacts to its events; each hook does nothing by default.
 */
public abstract class Feature {

    /** Called for every screenshot taken. */
    public void onScreenshot(Context context, Screenshot screenshot) {
    }

    /** Called once when the library starts. */
    public void onStart(Context context) {
    }
}
