/*
 * Stand-in for the app's backend: the home feed stream, its free-try check and the wiki feed, data in feed.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/**
 * PortalFeedService: the feed's cards one page at a time (with the user's nickname) and a course's
 * free-try right for the user; FreeCourseService's week-book node, KnowledgeService's course lesson
 * (getCommodityRelation) and parenting wiki feed.
 */
public class FeedArea implements BackendServer.Area {

    @Override
    public void register(DataStore store) {
        BackendServer.register("/portal/feed/stream", call -> {
            JsonObject feed = store.area("feed");
            JsonObject page = DataStore.page(feed.getAsJsonArray("items"), call.getInt("pageNum", 1), call.getInt("pageSize", 10));
            JsonObject res = new JsonObject();
            res.add("data", page.get("list"));
            res.add("hasNextPage", page.get("hasNextPage"));
            res.add("algoId", feed.get("algoId"));
            JsonElement nick = feed.getAsJsonObject("nickNames").get(String.valueOf(call.userId));
            res.addProperty("nickName", nick == null ? "" : nick.getAsString());
            return res;
        });
        BackendServer.register("/portal/feed/freePermission", call -> {
            JsonObject course = find(store, "courses", "courseId", call.getLong("courseId", -1));
            JsonObject res = new JsonObject();
            boolean bought = false;
            for (JsonElement buyer : course.getAsJsonArray("buyers")) {
                bought |= buyer.getAsLong() == call.userId;
            }
            res.addProperty("bought", bought);
            res.add("isFree", course.get("isFree"));
            res.add("freeTryTimes", course.get("freeTryTimes"));
            return res;
        });
        BackendServer.register("/education/weekbook/node/detail",
                call -> find(store, "weekBookNodes", "relaId", call.getLong("relaId", -1)));
        BackendServer.register("/knowledge/commodityRelation/getCommodityRelation", call -> {
            JsonObject lesson = find(store, "lessons", "id", call.getLong("relationId", -1));
            if (lesson.get("goodsId").getAsLong() != call.getLong("goodsId", -1)) {
                throw new BackendServer.ApiException(BackendServer.NOT_FOUND, "no such lesson in the course");
            }
            return lesson;
        });
        BackendServer.register("/education/103/parentingwiki/feed/pageQuery", call -> DataStore.page(
                store.area("feed").getAsJsonArray("wikiNodes"), call.getInt("pageNum", 1), call.getInt("pageSize", 10)));
    }

    private static JsonObject find(DataStore store, String list, String field, long id) throws BackendServer.ApiException {
        JsonArray items = store.area("feed").getAsJsonArray(list);
        JsonObject found = DataStore.find(items, field, id);
        if (found == null) {
            throw new BackendServer.ApiException(BackendServer.NOT_FOUND, "no " + field + " " + id);
        }
        return found;
    }
}
