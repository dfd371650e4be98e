/*
 * Stand-in for the app's backend: the 60-second videos, the mom radio and child-care knowledge, data in nico.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/**
 * KnowledgeService.getHomeLore (videos, praised when the user is among praisedBy),
 * getMotherCourseList (programmes of the asked bizSymbol, hasLearnNum from the user's heard counts)
 * and ParentingService.konwListIndex (the child-care knowledge titles).
 */
public class NicoArea implements BackendServer.Area {

    @Override
    public void register(DataStore store) {
        BackendServer.register("/education/homelore", call -> {
            JsonArray videos = new JsonArray();
            for (JsonElement element : store.area("nico").getAsJsonArray("videos")) {
                JsonObject video = element.getAsJsonObject().deepCopy();
                JsonArray praisedBy = video.remove("praisedBy").getAsJsonArray();
                video.addProperty("praised", praisedBy.contains(new JsonPrimitive(call.userId)));
                videos.add(video);
            }
            JsonObject res = new JsonObject();
            res.add("loreVOList", videos);
            return res;
        });
        BackendServer.register("/education/5/course/early/getMomCourseList", call -> {
            JsonObject data = store.area("nico");
            String bizSymbol = call.body.has("bizSymbol") ? call.body.get("bizSymbol").getAsString() : "";
            JsonArray res = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("radio")) {
                JsonObject course = element.getAsJsonObject().deepCopy();
                if (!bizSymbol.equals(course.get("bizSymbol").getAsString())) {
                    continue;
                }
                int heard = 0;
                for (JsonElement h : data.getAsJsonArray("heard")) {
                    JsonObject entry = h.getAsJsonObject();
                    if (entry.get("userId").getAsLong() == call.userId
                            && entry.get("courseId").getAsString().equals(course.get("courseId").getAsString())) {
                        heard = entry.get("num").getAsInt();
                    }
                }
                course.addProperty("hasLearnNum", heard);
                res.add(course);
            }
            return res;
        });
        BackendServer.register("/content/home/babyRearList", call -> {
            JsonObject res = new JsonObject();
            res.add("list", store.area("nico").getAsJsonArray("childcare"));
            return res;
        });
    }
}
