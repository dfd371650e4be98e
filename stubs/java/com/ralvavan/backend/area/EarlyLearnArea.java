/*
 * Stand-in for the app's backend: the micro page's early-learning card, data in early_learn.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/**
 * KnowledgeService.microPageEarlyLearning: the subject the user learns (learners), with isBuy 1
 * when the user bought it (purchases). Courses of a subject not bought are locked, all but the
 * trial ones (phase 2); a user with no subject gets no lastSubject.
 */
public class EarlyLearnArea implements BackendServer.Area {

    @Override
    public void register(DataStore store) {
        BackendServer.register("/education/early/microPage/learning", call -> {
            JsonObject data = store.area("early_learn");
            JsonObject res = new JsonObject();
            JsonObject learner = DataStore.find(data.getAsJsonArray("learners"), "userId", call.userId);
            if (learner == null) {
                res.addProperty("isBuy", 0);
                return res;
            }
            long subjectId = learner.get("subjectId").getAsLong();
            boolean bought = false;
            for (JsonElement element : data.getAsJsonArray("purchases")) {
                JsonObject purchase = element.getAsJsonObject();
                bought |= purchase.get("userId").getAsLong() == call.userId
                        && purchase.get("subjectId").getAsLong() == subjectId;
            }
            JsonObject subject = DataStore.find(data.getAsJsonArray("subjects"), "subjectId", subjectId).deepCopy();
            for (JsonElement element : subject.getAsJsonArray("courses")) {
                JsonObject course = element.getAsJsonObject();
                course.addProperty("isLock", !bought && course.get("phase").getAsInt() != 2 ? 1 : 0);
            }
            res.addProperty("isBuy", bought ? 1 : 0);
            res.add("lastSubject", subject);
            return res;
        });
    }
}
