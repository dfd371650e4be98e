/*
 * Stand-in for the app's backend: the course subscription area, data in course.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

import java.util.ArrayList;
import java.util.List;

/**
 * KnowledgeService's subscription checks: the user's latest subscribed course of a business, which
 * phases of a series course the user bought, and whether the user bought an early-education course
 * (and gave the delivery address for it).
 */
public class CourseArea implements BackendServer.Area {
    public static final int NO_COURSE = 20004;

    @Override
    public void register(DataStore store) {
        BackendServer.register("/education/course/queryLastestCourseSubscription", call -> {
            JsonObject latest = null;
            for (JsonObject sub : subscriptions(store, call)) {
                if (sub.get("bizType").getAsInt() == call.getInt("bizType", 0)
                        && sub.get("bizSymbol").getAsString().equals(call.getString("bizSymbol"))
                        && (latest == null || sub.get("time").getAsLong() > latest.get("time").getAsLong())) {
                    latest = sub;
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("courseId", latest == null ? 0L : latest.get("courseId").getAsLong());
            return res;
        });
        BackendServer.register("/education/13/series/getSubscription", call -> {
            JsonObject series = DataStore.find(store.area("course").getAsJsonArray("series"), "courseId", call.getLong("courseId", -1));
            if (series == null) {
                throw new BackendServer.ApiException(NO_COURSE, "课程不存在");
            }
            JsonArray phases = new JsonArray();
            for (JsonElement phase : series.getAsJsonArray("phases")) {
                boolean buy = false;
                for (JsonObject sub : subscriptions(store, call)) {
                    buy |= sub.has("phaseCourseId") && sub.get("phaseCourseId").getAsLong() == phase.getAsLong();
                }
                JsonObject item = new JsonObject();
                item.addProperty("phaseCourseId", phase.getAsLong());
                item.addProperty("buy", buy);
                phases.add(item);
            }
            JsonObject res = new JsonObject();
            res.add("phaseSubList", phases);
            return res;
        });
        BackendServer.register("/education/14/early/userinfo/userstatus", call -> {
            JsonObject bought = null;
            for (JsonObject sub : subscriptions(store, call)) {
                if (sub.get("courseId").getAsLong() == call.getLong("seriesCourseId", -1)
                        && sub.get("bizType").getAsInt() == call.getInt("bizType", 0)) {
                    bought = sub;
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("isBuy", bought != null);
            res.addProperty("hasAddress", bought != null && bought.get("hasAddress").getAsBoolean());
            return res;
        });
    }

    /** The subscriptions of the asking user; refused without a user. */
    private static List<JsonObject> subscriptions(DataStore store, BackendServer.Call call) throws BackendServer.ApiException {
        call.requireUser();
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement element : store.area("course").getAsJsonArray("subscriptions")) {
            if (element.getAsJsonObject().get("userId").getAsLong() == call.userId) {
                own.add(element.getAsJsonObject());
            }
        }
        return own;
    }
}
