/*
 * Stand-in for the app's backend: the group-buy popup and barrage, data in groupbuy.json.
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
 * CouponService's group buy: the rolling barrage (latest joins first), the popup a logged-in user has
 * not taken yet in its time window, taking its red packet (once per user, valid validMinutes from
 * then) and the user's red packet that has not expired (expireTimeInterval: ms left).
 */
public class GroupBuyArea implements BackendServer.Area {
    public static final int NO_SUCH_POPUP = 11400001;
    public static final int ALREADY_FETCHED = 11400002;
    private static final int BARRAGE_SIZE = 10;

    @Override
    public void register(DataStore store) {
        BackendServer.register("/mall/group/buy/v2/rollingBarrage", call -> {
            List<JsonObject> joins = new ArrayList<>();
            for (JsonElement element : area(store).getAsJsonArray("joins")) {
                joins.add(element.getAsJsonObject());
            }
            joins.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            JsonArray answer = new JsonArray();
            for (JsonObject join : joins.subList(0, Math.min(BARRAGE_SIZE, joins.size()))) {
                JsonObject item = new JsonObject();
                item.add("nickName", join.get("nickName"));
                item.addProperty("content", "刚刚参与了「" + join.get("goodsName").getAsString() + "」拼团");
                answer.add(item);
            }
            return answer;
        });
        BackendServer.register("/groupbuypopup/v2/query", call -> {
            long now = System.currentTimeMillis();
            for (JsonElement element : area(store).getAsJsonArray("popups")) {
                JsonObject popup = element.getAsJsonObject();
                if (popup.get("startTime").getAsLong() <= now && now <= popup.get("endTime").getAsLong()
                        && fetched(store, call.requireUser(), popup.get("id").getAsLong()) == null) {
                    JsonObject answer = new JsonObject();
                    for (String key : new String[]{"id", "startTime", "endTime", "delayTipsTime"}) {
                        answer.add(key, popup.get(key));
                    }
                    return answer;
                }
            }
            return null;
        });
        BackendServer.register("/groupbuypopup/v2/fetchCoupon", call -> {
            long userId = call.requireUser();
            long configId = call.getLong("configId", -1);
            JsonObject popup = DataStore.find(area(store).getAsJsonArray("popups"), "id", configId);
            if (popup == null) {
                throw new BackendServer.ApiException(NO_SUCH_POPUP, "活动不存在");
            }
            if (fetched(store, userId, configId) != null) {
                throw new BackendServer.ApiException(ALREADY_FETCHED, "已领取过拼团红包");
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            record.addProperty("configId", configId);
            record.addProperty("fetchTime", System.currentTimeMillis());
            area(store).getAsJsonArray("fetched").add(record);
            return coupon(popup, record);
        });
        BackendServer.register("/groupbuypopup/v2/getUserGroupBuyV2Coupon", call -> {
            long userId = call.requireUser();
            for (JsonElement element : area(store).getAsJsonArray("fetched")) {
                JsonObject record = element.getAsJsonObject();
                JsonObject popup = DataStore.find(area(store).getAsJsonArray("popups"), "id", record.get("configId").getAsLong());
                if (record.get("userId").getAsLong() == userId && popup != null) {
                    JsonObject coupon = coupon(popup, record);
                    if (coupon.get("expireTimeInterval").getAsLong() > 0) {
                        return coupon;
                    }
                }
            }
            return null;
        });
    }

    private static JsonObject area(DataStore store) {
        return store.area("groupbuy");
    }

    private static JsonObject fetched(DataStore store, long userId, long configId) {
        for (JsonElement element : area(store).getAsJsonArray("fetched")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsLong() == userId && record.get("configId").getAsLong() == configId) {
                return record;
            }
        }
        return null;
    }

    /** The red packet of the popup taken at record's fetchTime (FetchGroupBuyPopupCouponRes). */
    private static JsonObject coupon(JsonObject popup, JsonObject record) {
        long expireAt = record.get("fetchTime").getAsLong() + popup.get("validMinutes").getAsLong() * 60_000L;
        JsonObject coupon = new JsonObject();
        coupon.add("couponName", popup.get("couponName"));
        coupon.add("amount", popup.get("amount"));
        coupon.add("useUrlApp", popup.get("useUrlApp"));
        coupon.addProperty("expireTimeInterval", expireAt - System.currentTimeMillis());
        return coupon;
    }
}
