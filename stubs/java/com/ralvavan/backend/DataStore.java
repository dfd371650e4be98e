/*
 * Stand-in for the app's backend: the data of the stand-in server, one JSON file per area.
 */
package com.ralvavan.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads stubs/data/backend/&lt;area&gt;.json (on the class path as stubs-data/backend/) once per server
 * start and keeps it in memory; handlers change it in place, so writes show in later answers until
 * the next start.
 */
public final class DataStore {
    private final Map<String, JsonObject> areas = new HashMap<>();

    /** The whole data object of an area. */
    public JsonObject area(String name) {
        return areas.computeIfAbsent(name, DataStore::load);
    }

    private static JsonObject load(String name) {
        String resource = "/stubs-data/backend/" + name + ".json";
        try (InputStream in = DataStore.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("missing data file " + resource);
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first object of the array whose field equals value, or null. */
    public static JsonObject find(JsonArray array, String field, long value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(field) && object.get(field).getAsLong() == value) {
                return object;
            }
        }
        return null;
    }

    /**
     * One page of items: {list, pageNum, pageSize, total, hasNextPage} (BaseListResponse). pageNum
     * starts at 1; a page past the end has an empty list.
     */
    public static JsonObject page(JsonArray items, int pageNum, int pageSize) {
        int num = Math.max(1, pageNum);
        int size = pageSize > 0 ? pageSize : 10;
        JsonArray list = new JsonArray();
        int from = (num - 1) * size;
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.add(items.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        page.addProperty("total", items.size());
        page.addProperty("hasNextPage", from + size < items.size());
        return page;
    }
}
