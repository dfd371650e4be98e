package com.dorrotor.base_lib.utils;

/**
 * String helpers.
 */
public class StringUtils {

    /** The string, or "" for null. */
    public static String notNullToString(String s) {
        return s == null ? "" : s;
    }
}
