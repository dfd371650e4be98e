/*
 * Stand-in for the app's backend: the mall nav bar's goods feed (algorithm goods, table top-up), data in goods.json
 * ("navBar").
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/**
 * GoodsService.loadHomePageNavBarData (algorithm goods, "algo") and loadAdditionalHomePageNavBarData (table goods that
 * top the feed up, "db"); the recommendations after them are AlgoArea's. A feed entry belongs to a tab (tabId) and to the age
 * bands in its "ages" (all bands without it); monthAge "ALL" takes every band. Pages are pageSize long from pageNum;
 * dataIndex and tableIndex count on the goods and tables served so far in the feed.
 */
public class NavBarArea implements BackendServer.Area {

    @Override
    public void register(DataStore store) {
        BackendServer.register("/algo/goods/getHomePageNavBarRecGoods", call -> page(store, "algo", call));
        BackendServer.register("/algo/goods/getHomePageNavBarMakeUpGoods", call -> page(store, "db", call));
    }

    private static JsonObject navBar(DataStore store) {
        return store.area("goods").getAsJsonObject("navBar");
    }

    private static JsonObject page(DataStore store, String source, BackendServer.Call call) {
        boolean algo = "algo".equals(source);
        JsonObject page = DataStore.page(feed(store, source, call), call.getInt("pageNum", 1), call.getInt("pageSize", 20));
        JsonArray list = page.getAsJsonArray("list");
        int dataIndex = call.getInt("dataIndex", 0);
        int tableIndex = call.getInt("tableIndex", 0);
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("type").getAsInt() == 3) {
                tableIndex++;
            } else {
                dataIndex++;
            }
        }
        boolean lastPage = !page.get("hasNextPage").getAsBoolean();
        JsonObject answer = new JsonObject();
        answer.add("dataList", list);
        answer.addProperty("algoLastPage", !algo || lastPage);
        answer.addProperty("dbLastPage", algo ? feed(store, "db", call).size() == 0 : lastPage);
        answer.addProperty("dataIndex", dataIndex);
        answer.addProperty("tableIndex", tableIndex);
        return answer;
    }

    /** The source's entries of the request's tab and age band, in stored order. */
    private static JsonArray feed(DataStore store, String source, BackendServer.Call call) {
        long tabId = call.getLong("tabId", 0);
        String monthAge = call.getString("monthAge");
        JsonArray feed = new JsonArray();
        for (JsonElement element : navBar(store).getAsJsonArray(source)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("tabId").getAsLong() != tabId) {
                continue;
            }
            JsonArray ages = entry.getAsJsonArray("ages");
            if (monthAge == null || monthAge.isEmpty() || "ALL".equals(monthAge) || ages == null
                    || ages.contains(new JsonPrimitive(monthAge))) {
                feed.add(entry);
            }
        }
        return feed;
    }
}
