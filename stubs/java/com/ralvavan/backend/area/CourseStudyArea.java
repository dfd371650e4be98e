/*
 * Stand-in for the app's backend: the courses the user studied and bought, data in course_study.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/**
 * KnowledgeService: the courses the user studied lately (latest first) and the courses the user
 * bought (latest first), from course_study.json's records (userId, kind "study" or "purchase", at, course).
 */
public class CourseStudyArea implements BackendServer.Area {

    @Override
    public void register(DataStore store) {
        BackendServer.register("/education/course/studyRecently/personCenter", call -> {
            JsonArray list = courses(store, call.userId, "study");
            JsonObject res = new JsonObject();
            res.addProperty("totalNumber", list.size());
            res.add("list", list);
            return res;
        });
        BackendServer.register("/education/course/latestPurchase/personCenter",
                call -> courses(store, call.userId, "purchase"));
    }

    private static JsonArray courses(DataStore store, long userId, String kind) {
        java.util.List<JsonObject> records = new java.util.ArrayList<>();
        for (JsonElement element : store.area("course_study").getAsJsonArray("records")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsLong() == userId && kind.equals(record.get("kind").getAsString())) {
                records.add(record);
            }
        }
        records.sort((a, b) -> Long.compare(b.get("at").getAsLong(), a.get("at").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject record : records) {
            list.add(record.get("course"));
        }
        return list;
    }
}
