package com.dorrotor.base_lib.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * JSON with Gson (minimal: the members the H5 bridge uses). Parse errors give null.
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T parseObject(JSONObject json, Class<T> clazz) {
        return json == null ? null : parseObject(json.toString(), clazz);
    }

    /** The key's value as text, or null when the object or the key is missing. */
    public static String optString(JSONObject json, String key) {
        return json == null || !json.has(key) || json.isNull(key) ? null : json.optString(key);
    }

    public static int optInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }
}
