package com.dorrotor.base_lib.utils;

/**
 * String helpers.
 */
public class StringUtils {

    /** The string, or "" for null. */
    public static String notNullToString(String s) {
        return s == null ? "" : s;
    }

    /** The width in pixels that the text takes in the view's paint. */
    public static int getTextWidth(android.widget.TextView view, String text) {
        return text == null ? 0 : (int) view.getPaint().measureText(text);
    }
}
