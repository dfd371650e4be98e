package com.dorrotor.base_lib.utils;

public class StringUtils {

    public static String notNullToString(String text) {
        return text == null ? "" : text;
    }
}
