/*
 * Stand-in for the app's backend: coupon fetching, data in coupon.json.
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
 * CouponService.fetchCoupon / fetchCouponPacks: a logged-in user takes a coupon (one of each per
 * user) while it has stock; the answer is where to use it. A pack takes every coupon of it the user
 * has not taken yet, all or none. /gift/userActivity/info: the three-order gift activities with the
 * asking user's finished task count and the server's time.
 */
public class CouponArea implements BackendServer.Area {
    public static final int NO_SUCH_COUPON = 11300001;
    public static final int SOLD_OUT = 11300002;
    public static final int ALREADY_FETCHED = 11300004;

    @Override
    public void register(DataStore store) {
        BackendServer.register("/mall/card/coupon/fetch", call -> {
            JsonObject coupon = coupon(store, call, call.getLong("couponId", -1));
            if (fetched(store, call.userId, coupon)) {
                throw new BackendServer.ApiException(ALREADY_FETCHED, "已领取过该优惠券");
            }
            return take(store, call.userId, coupon);
        });
        BackendServer.register("/mall/card/packs/fetch", call -> {
            List<JsonObject> toTake = new ArrayList<>();
            JsonArray ids = call.body.has("couponIds") ? call.body.getAsJsonArray("couponIds") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject coupon = coupon(store, call, id.getAsLong());
                if (!fetched(store, call.userId, coupon)) {
                    toTake.add(coupon);
                }
            }
            if (toTake.isEmpty()) {
                throw new BackendServer.ApiException(ALREADY_FETCHED, "已领取过该券包");
            }
            for (JsonObject coupon : toTake) {
                if (coupon.get("stock").getAsInt() <= 0) {
                    throw new BackendServer.ApiException(SOLD_OUT, "优惠券已领完");
                }
            }
            List<JsonObject> results = new ArrayList<>();
            for (JsonObject coupon : toTake) {
                results.add(take(store, call.userId, coupon));
            }
            return results;
        });
        BackendServer.register("/gift/userActivity/info", call -> {
            JsonArray answer = new JsonArray();
            for (JsonElement element : store.area("coupon").getAsJsonArray("threeOrderGifts")) {
                JsonObject gift = element.getAsJsonObject();
                JsonObject activity = new JsonObject();
                activity.add("floatwinPic", gift.get("floatwinPic"));
                activity.add("floatwinHome", gift.get("floatwinHome"));
                JsonObject status = new JsonObject();
                status.addProperty("userId", call.userId);
                status.add("activityId", gift.get("activityId"));
                status.add("startTime", gift.get("startTime"));
                status.add("endTime", gift.get("endTime"));
                status.addProperty("currentTime", System.currentTimeMillis());
                status.addProperty("taskNo", 0);
                for (JsonElement task : store.area("coupon").getAsJsonArray("threeOrderTasks")) {
                    JsonObject record = task.getAsJsonObject();
                    if (record.get("userId").getAsLong() == call.userId && record.get("activityId").equals(gift.get("activityId"))) {
                        status.add("taskNo", record.get("taskNo"));
                    }
                }
                JsonObject info = new JsonObject();
                info.add("activityVO", activity);
                info.add("statusVO", status);
                answer.add(info);
            }
            return answer;
        });
    }

    private static JsonObject coupon(DataStore store, BackendServer.Call call, long couponId) throws BackendServer.ApiException {
        call.requireUser();
        JsonObject coupon = DataStore.find(store.area("coupon").getAsJsonArray("coupons"), "couponId", couponId);
        if (coupon == null) {
            throw new BackendServer.ApiException(NO_SUCH_COUPON, "优惠券不存在");
        }
        return coupon;
    }

    private static boolean fetched(DataStore store, long userId, JsonObject coupon) {
        for (JsonElement element : store.area("coupon").getAsJsonArray("fetched")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("userId").getAsLong() == userId && record.get("couponId").equals(coupon.get("couponId"))) {
                return true;
            }
        }
        return false;
    }

    /** Takes one of the coupon's stock for the user and answers its use URLs (FetchCouponRes). */
    private static JsonObject take(DataStore store, long userId, JsonObject coupon) throws BackendServer.ApiException {
        int stock = coupon.get("stock").getAsInt();
        if (stock <= 0) {
            throw new BackendServer.ApiException(SOLD_OUT, "优惠券已领完");
        }
        coupon.addProperty("stock", stock - 1);
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.add("couponId", coupon.get("couponId"));
        store.area("coupon").getAsJsonArray("fetched").add(record);
        JsonObject res = new JsonObject();
        res.add("useUrl", coupon.get("useUrl"));
        res.add("useUrlApp", coupon.get("useUrlApp"));
        return res;
    }
}
