package com.dorrotor.base_lib.utils;

import android.graphics.Color;
import android.text.TextUtils;

/** Colour strings from the server ("#RRGGBB", "#AARRGGBB", named colours). */
public class ColorsUtils {

    /** The colour, or fallback when the string is empty or no colour. */
    public static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
