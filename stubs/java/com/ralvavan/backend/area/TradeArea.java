/*
 * Stand-in for the app's backend: the orders area, data in trade.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;

/** TradeService: the counts of the user's orders by state (trade.json's orders, each with userId and state). */
public class TradeArea implements BackendServer.Area {

    private static final String[] STATES = {"waitingPayment", "waitingSentGoods", "waitingSigned", "signed", "waitingRate"};

    @Override
    public void register(com.ralvavan.backend.DataStore store) {
        BackendServer.register("/trade/myTradeNum", call -> {
            JsonObject counts = new JsonObject();
            for (String state : STATES) {
                counts.addProperty(state + "Num", 0);
            }
            for (JsonElement element : store.area("trade").getAsJsonArray("orders")) {
                JsonObject order = element.getAsJsonObject();
                String key = order.get("state").getAsString() + "Num";
                if (order.get("userId").getAsLong() == call.userId && counts.has(key)) {
                    counts.addProperty(key, counts.get(key).getAsInt() + 1);
                }
            }
            return counts;
        });
    }
}
