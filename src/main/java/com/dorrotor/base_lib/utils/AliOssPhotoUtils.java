package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

/**
 * Image URLs on the OSS image host: resize parameters and query-parameter edits.
 */
public class AliOssPhotoUtils {
    private static final String OSS_PROCESS = "x-oss-process";
    /** The width post images are shown at in the full-screen preview. */
    private static final int POST_IMAGE_WIDTH = 1080;

    /** Asks the image host for the image no wider than width pixels. */
    public static String limitWidthSize(String url, int width) {
        if (TextUtils.isEmpty(url) || width <= 0 || url.contains(OSS_PROCESS)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + OSS_PROCESS + "=image/resize,w_" + width;
    }

    /** A post image sized for the full-screen preview. */
    public static String formatPostImageResize(String url) {
        return limitWidthSize(url, POST_IMAGE_WIDTH);
    }

    /** Replaces the value of the query parameter key in url with value. */
    public static String replace(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return url.replaceAll("([?&]" + java.util.regex.Pattern.quote(key) + "=)[^&#]*",
                "$1" + java.util.regex.Matcher.quoteReplacement(value == null ? "" : value));
    }
}
