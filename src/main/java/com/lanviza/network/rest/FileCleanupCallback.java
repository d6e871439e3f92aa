package com.lanviza.network.rest;

import android.util.Log;

import com.lanviza.Constants;

import java.io.File;

/**
 * Deletes the files of a send once the collector has accepted it.
 */
public class FileCleanupCallback {

    private final String[] paths;

    public FileCleanupCallback(String[] paths) {
        this.paths = paths;
    }

    public void onSuccess() {
        for (String path : paths) {
            // delete also fails for a file that is already gone; a failure is only logged, and the
            // remaining paths are still tried.
            if (!new File(path).delete()) {
                Log.w(Constants.LOG_TAG, "Could not delete " + path);
            }
        }
    }
}
