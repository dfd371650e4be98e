package com.dorrotor.base_lib.utils;

public class NumberUtils {

    /** The number, or -1 when the text is not one. */
    public static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return -1L;
        }
    }
}
