/*
 * Converts between JSON text, org.json and Gson trees, and Java objects through one shared Gson
 * instance. The JSONObject and JsonObject overloads of parseObject turn the tree into text and
 * reuse the string overload. Null or unparsable text gives null. The key readers return null, ""
 * or 0 for a null object or a missing key.
 */
package com.dorrotor.base_lib.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** JSON conversion over Gson. Unparsable input gives null instead of an exception. */
public class JSONUtils {
    /**
     * A Gson instance is thread-safe, so every call shares this one.
     */
    private static final Gson GSON = new Gson();

    public static <T> T parseObject(String json, Class<T> clazz) {
        // Null or empty text gives null before Gson is called.
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Malformed JSON or a type mismatch throws a RuntimeException such as
            // JsonSyntaxException, which becomes null.
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseObject(JSONObject json, Class<T> clazz) {
        return json == null ? null : parseObject(json.toString(), clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // TypeToken.getParameterized builds the type List<clazz> at runtime, so the elements
            // are built as clazz and not as generic maps.
            return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }

    public static JSONObject toJSONObject(Object object) {
        try {
            // Round-trips through Gson text. Text that is not a JSON object, such as a list's
            // "[...]" or "null", throws JSONException and gives an empty JSONObject.
            return new JSONObject(GSON.toJson(object));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The key's value as a string; null for a null object or a missing key. */
    public static String optString(JSONObject json, String key) {
        // isNull is also true for an explicit JSON null, which likewise gives null; otherwise
        // optString turns numbers and booleans into their text.
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }

    public static int optInt(JSONObject json, String key) {
        // optInt gives 0 for a missing or non-numeric value too; a numeric string such as "12"
        // gives 12.
        return json == null ? 0 : json.optInt(key);
    }

    /** A Gson object's member as a string; "" when it is absent or null. */
    public static String optString(com.google.gson.JsonObject json, String key) {
        if (json == null || !json.has(key) || json.get(key).isJsonNull()) {
            return "";
        }
        return json.get(key).getAsString();
    }

    public static <T> T parseObject(com.google.gson.JsonObject json, Class<T> clazz) {
        return json == null ? null : parseObject(json.toString(), clazz);
    }
}
