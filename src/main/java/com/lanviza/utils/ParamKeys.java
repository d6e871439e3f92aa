package com.lanviza.utils;

/**
 * Names of the parameters sent with a screenshot.
 */
public final class ParamKeys {

    /**
     * The key under which the user's id goes with a screenshot's parameters.
     */
    public static final String USER_ID = "userId";

    /**
     * This class only holds constants, so it is never instantiated.
     */
    private ParamKeys() {
    }
}
