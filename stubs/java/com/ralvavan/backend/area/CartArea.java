/*
 * Stand-in for the app's backend: the shopping cart area, data in cart.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/** ShopCartService: the number of items in the user's cart, and adding a sku (same sku adds up). */
public class CartArea implements BackendServer.Area {
    public static final int BAD_ITEM = 20003;

    @Override
    public void register(DataStore store) {
        BackendServer.register("/mall/shopcart/num", call -> {
            int count = 0;
            for (JsonElement item : items(store, call)) {
                count += item.getAsJsonObject().get("itemNum").getAsInt();
            }
            return count;
        });
        BackendServer.register("/mall/shopcart/add", call -> {
            long skuId = call.getLong("skuId", -1);
            int itemNum = call.getInt("itemNum", 0);
            if (skuId <= 0 || itemNum <= 0) {
                throw new BackendServer.ApiException(BAD_ITEM, "商品或数量无效");
            }
            JsonArray items = items(store, call);
            JsonObject item = DataStore.find(items, "skuId", skuId);
            if (item == null) {
                item = new JsonObject();
                item.addProperty("goodsId", call.getLong("goodsId", 0));
                item.addProperty("skuId", skuId);
                item.addProperty("itemNum", 0);
                items.add(item);
            }
            item.addProperty("itemNum", item.get("itemNum").getAsInt() + itemNum);
            return true;
        });
    }

    private static JsonArray items(DataStore store, BackendServer.Call call) throws BackendServer.ApiException {
        call.requireUser();
        JsonArray carts = store.area("cart").getAsJsonArray("carts");
        JsonObject cart = DataStore.find(carts, "userId", call.userId);
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("userId", call.userId);
            cart.add("items", new JsonArray());
            carts.add(cart);
        }
        return cart.getAsJsonArray("items");
    }
}
