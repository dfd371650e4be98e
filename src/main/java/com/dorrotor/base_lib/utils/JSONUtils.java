package com.dorrotor.base_lib.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON conversion of beans through Gson. Null fields are left out of the output.
 */
public class JSONUtils {
    private static final Gson GSON = new Gson();

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }

    public static JSONObject toJSONObject(Object object) throws JSONException {
        return new JSONObject(GSON.toJson(object));
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
