package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON text and org.json objects to beans and back, through Gson.
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GSON.fromJson(json, clazz);
    }

    public static <T> T parseObject(JSONObject json, Class<T> clazz) {
        return json == null ? null : parseObject(json.toString(), clazz);
    }

    public static JSONObject toJSONObject(Object bean) {
        try {
            return new JSONObject(GSON.toJson(bean));
        } catch (JSONException e) {
            return null;
        }
    }
}
