/*
 * Stand-in for the app's backend: the goods recommendation algorithm, over goods.json's goods and algo.json's month ages.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * GoodsService's algo recommendations: up to num (default 10) goods that can go into the cart (on the shelf, in stock,
 * addCart 1), in stored order; monthAgeRec keeps those whose month-age range covers a baby born on babyBirthday
 * (goods without a range fit every age).
 */
public class AlgoArea implements BackendServer.Area {
    private static final int ALGO_ID = 1;

    @Override
    public void register(DataStore store) {
        BackendServer.register("/algo/goods/recommend", call -> pick(store, call.getInt("num", 0), -1));
        BackendServer.register("/algo/goods/monthAgeRec", call -> {
            String birthday = call.getString("babyBirthday");
            long months = birthday == null ? -1 : ChronoUnit.MONTHS.between(LocalDate.parse(birthday), LocalDate.now());
            return pick(store, call.getInt("num", 0), months);
        });
    }

    private static JsonArray pick(DataStore store, int num, long months) {
        JsonArray answer = new JsonArray();
        JsonArray ranges = store.area("algo").getAsJsonArray("monthAges");
        for (JsonElement element : store.area("goods").getAsJsonArray("goods")) {
            JsonObject good = element.getAsJsonObject();
            if (answer.size() >= (num > 0 ? num : 10)) {
                break;
            }
            if (good.get("isStatusOffShelves").getAsBoolean() || good.get("isStatusRemoved").getAsBoolean()
                    || good.get("stock").getAsInt() <= 0 || good.get("addCart").getAsInt() != 1) {
                continue;
            }
            JsonObject range = DataStore.find(ranges, "goodsId", good.get("id").getAsLong());
            if (months >= 0 && range != null
                    && (months < range.get("minMonth").getAsInt() || months > range.get("maxMonth").getAsInt())) {
                continue;
            }
            answer.add(item(good));
        }
        return answer;
    }

    private static JsonObject item(JsonObject good) {
        JsonObject item = new JsonObject();
        item.addProperty("goodsId", good.get("id").getAsLong());
        item.addProperty("skuId", good.getAsJsonArray("skus").get(0).getAsJsonObject().get("id").getAsLong());
        item.addProperty("name", good.get("name").getAsString());
        item.addProperty("image", good.getAsJsonArray("pictures").get(0).getAsString());
        item.addProperty("sellPrice", good.get("sellPrice").getAsLong());
        item.addProperty("link", good.get("jumpUrl").getAsString());
        item.addProperty("algoId", ALGO_ID);
        return item;
    }
}
