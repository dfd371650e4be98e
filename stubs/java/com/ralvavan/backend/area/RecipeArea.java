/*
 * Stand-in for the app's backend: the solid-food recipe area (detail, collection, a recipe's goods),
 * data in recipe.json; goods come from goods.json's "goods".
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/**
 * KnowledgeService solidfoods: a recipe by id with the asking user's collect flag, the page's
 * section titles, the other recipes as recommendations (cards with cover and tags), its recommended goods and its shopping list (main food and tools, with price,
 * member price, stock and whether it can go in the cart), and adding/removing it from the user's
 * collection.
 */
public class RecipeArea implements BackendServer.Area {
    public static final int RECIPE_NOT_FOUND = 30404;

    @Override
    public void register(DataStore store) {
        BackendServer.register("/solidfoods/recipeDetail", call -> {
            JsonObject answer = recipe(store, call).deepCopy();
            answer.addProperty("isCollect", collect(store, call.userId, answer.get("id").getAsLong()) != null);
            answer.remove("foodGoods");
            answer.remove("toolGoods");
            answer.remove("recommendGoods");
            return answer;
        });
        BackendServer.register("/solidfoods/detailedTitle", call -> store.area("recipe").get("titles"));
        BackendServer.register("/solidfoods/queryRecommendGoodsList", call -> {
            JsonArray answer = new JsonArray();
            for (JsonObject good : goods(store, recipe(store, call).getAsJsonArray("recommendGoods"))) {
                JsonObject vo = new JsonObject();
                vo.add("id", good.get("id"));
                vo.add("name", good.get("name"));
                vo.add("pictures", good.get("pictures"));
                vo.add("sellPrice", good.get("sellPrice"));
                vo.add("remainAmount", good.get("stock"));
                JsonObject priceMap = new JsonObject();
                priceMap.add("originSellPrice", good.get("originalPrice"));
                priceMap.add("memberPrice", good.get("memberPrice"));
                vo.add("priceMap", priceMap);
                answer.add(vo);
            }
            return answer;
        });
        BackendServer.register("/solidfoods/recommendRecipeList", call -> {
            long id = recipe(store, call).get("id").getAsLong();
            JsonArray answer = new JsonArray();
            for (JsonElement e : store.area("recipe").getAsJsonArray("recipes")) {
                JsonObject other = e.getAsJsonObject();
                if (other.get("id").getAsLong() != id) {
                    JsonObject card = new JsonObject();
                    card.add("id", other.get("id"));
                    card.add("title", other.get("title"));
                    card.add("cover", other.get("headImages"));
                    JsonArray tags = new JsonArray();
                    for (JsonElement t : other.getAsJsonArray("tags")) {
                        JsonObject tag = new JsonObject();
                        tag.add("tagId", t.getAsJsonObject().get("id"));
                        tag.add("tagName", t.getAsJsonObject().get("tagName"));
                        tag.add("tagCategoryId", t.getAsJsonObject().get("tagCategoryId"));
                        tags.add(tag);
                    }
                    card.add("tags", tags);
                    JsonObject item = new JsonObject();
                    item.add("recipe", card);
                    answer.add(item);
                }
            }
            return answer;
        });
        BackendServer.register("/solidfoods/recipeGoodsList", call -> {
            JsonObject recipe = recipe(store, call);
            JsonObject answer = new JsonObject();
            answer.add("foodIngredients", goodsVOs(goods(store, recipe.getAsJsonArray("foodGoods"))));
            answer.add("toolsIngredients", goodsVOs(goods(store, recipe.getAsJsonArray("toolGoods"))));
            return answer;
        });
        BackendServer.register("/solidfoods/addCollect", call -> {
            long recipeId = recipe(store, call).get("id").getAsLong();
            if (collect(store, call.requireUser(), recipeId) == null) {
                JsonObject item = new JsonObject();
                item.addProperty("userId", call.userId);
                item.addProperty("recipeId", recipeId);
                store.area("recipe").getAsJsonArray("collects").add(item);
            }
            return true;
        });
        BackendServer.register("/solidfoods/deleteCollect", call -> {
            JsonObject item = collect(store, call.requireUser(), recipe(store, call).get("id").getAsLong());
            if (item != null) {
                store.area("recipe").getAsJsonArray("collects").remove(item);
            }
            return true;
        });
    }

    private static JsonObject recipe(DataStore store, BackendServer.Call call) throws BackendServer.ApiException {
        JsonObject recipe = DataStore.find(store.area("recipe").getAsJsonArray("recipes"), "id", call.getLong("id", -1));
        if (recipe == null) {
            throw new BackendServer.ApiException(RECIPE_NOT_FOUND, "食谱不存在");
        }
        return recipe;
    }

    private static JsonObject collect(DataStore store, long userId, long recipeId) {
        for (JsonElement e : store.area("recipe").getAsJsonArray("collects")) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("userId").getAsLong() == userId && item.get("recipeId").getAsLong() == recipeId) {
                return item;
            }
        }
        return null;
    }

    private static java.util.List<JsonObject> goods(DataStore store, JsonArray ids) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject good = DataStore.find(store.area("goods").getAsJsonArray("goods"), "id", id.getAsLong());
                if (good != null) {
                    list.add(good);
                }
            }
        }
        return list;
    }

    /** Shopping-list rows: cardNum is the stock; shopcardInfoStatus 1 can go in the cart, 2 cannot. */
    private static JsonArray goodsVOs(java.util.List<JsonObject> goods) {
        JsonArray answer = new JsonArray();
        for (JsonObject good : goods) {
            JsonObject vo = new JsonObject();
            vo.add("goodsId", good.get("id"));
            vo.add("goodsName", good.get("name"));
            vo.add("goodsImages", good.get("pictures"));
            vo.add("sellPrice", good.get("sellPrice"));
            vo.add("originalPrice", good.get("originalPrice"));
            vo.add("memberPrice", good.get("memberPrice"));
            vo.add("cardNum", good.get("stock"));
            vo.add("activityId", good.get("activityId"));
            boolean buyable = good.get("stock").getAsInt() > 0 && !good.get("isStatusOffShelves").getAsBoolean()
                    && !good.get("isStatusRemoved").getAsBoolean();
            vo.addProperty("shopcardInfoStatus", buyable ? 1 : 2);
            answer.add(vo);
        }
        return answer;
    }
}
