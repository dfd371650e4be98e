package com.dorrotor.base_lib.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads an image's size from its URL, which carries it as "w{width}_h{height}" (for example
 * ".../cover-w750_h300.jpg").
 */
public class PictureUtils {
    private static final Pattern SIZE = Pattern.compile("w(\\d+)_h(\\d+)");

    /** Returns {width, height}, or null when the URL names no size (or a zero width). */
    public static int[] handlerImageInfo(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = SIZE.matcher(url);
        int[] size = null;
        while (matcher.find()) {
            size = new int[]{Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))};
        }
        return size == null || size[0] == 0 ? null : size;
    }
}
