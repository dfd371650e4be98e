/*
 * Stand-in for the app's backend: the goods area (micro pages, group-buy new users), data in goods.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/**
 * GoodsService: micro pages by page id or app type (with the server time), a good's detail by id, and whether a user is
 * new to group buying (no paid order yet).
 */
public class GoodsArea implements BackendServer.Area {
    public static final int PAGE_NOT_FOUND = 20404;
    public static final int GOODS_NOT_FOUND = 20405;

    @Override
    public void register(DataStore store) {
        BackendServer.register("/goods/micro_page/query", call ->
                withTime(DataStore.find(pages(store), "id", call.getLong("pageId", -1)), "pageId"));
        BackendServer.register("/goods/micro_page/app", call ->
                withTime(DataStore.find(pages(store), "appType", call.getInt("appType", -1)), "appType"));
        BackendServer.register("/goods/detail", call -> {
            JsonObject good = DataStore.find(store.area("goods").getAsJsonArray("goods"), "id", call.getLong("goodsId", -1));
            if (good == null) {
                throw new BackendServer.ApiException(GOODS_NOT_FOUND, "商品不存在");
            }
            return good;
        });
        BackendServer.register("/goods/micro_page/isNewUser", call ->
                DataStore.find(store.area("goods").getAsJsonArray("paidOrders"), "userId", call.userId) == null);
    }

    private static JsonArray pages(DataStore store) {
        return store.area("goods").getAsJsonArray("microPages");
    }

    private static JsonObject withTime(JsonObject page, String by) throws BackendServer.ApiException {
        if (page == null) {
            throw new BackendServer.ApiException(PAGE_NOT_FOUND, "微页面不存在 (" + by + ")");
        }
        JsonObject answer = page.deepCopy();
        answer.addProperty("systemTime", System.currentTimeMillis());
        return answer;
    }
}
