package com.lanviza;

/**
 * Constants shared by the capture library.
 */
public final class Constants {

    /**
     * Tag of the library's log lines, so they can be filtered together.
     */
    public static final String LOG_TAG = "Lanviza";

    private Constants() {
    }
}
