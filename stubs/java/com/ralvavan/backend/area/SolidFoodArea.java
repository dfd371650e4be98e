/*
 * Stand-in for the app's backend: the solid-food (辅食) area, data in solidfood.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * KnowledgeService.microPageFuShiData: today's menu of the user's solid-food plan. The plan's day
 * is counted from the day the user started (day 1), and the menus repeat in a cycle; a user with
 * no plan gets the first menu, day 0 and no baby.
 */
public class SolidFoodArea implements BackendServer.Area {

    @Override
    public void register(DataStore store) {
        BackendServer.register("/solidfoods/indexCalendar", call -> {
            JsonObject data = store.area("solidfood");
            JsonArray menus = data.getAsJsonArray("menus");
            JsonObject user = DataStore.find(data.getAsJsonArray("users"), "userId", call.userId);
            int dayNum = 0;
            JsonObject answer = new JsonObject();
            if (user != null) {
                dayNum = (int) ChronoUnit.DAYS.between(LocalDate.parse(user.get("startDate").getAsString()), LocalDate.now()) + 1;
                JsonObject userInfo = new JsonObject();
                userInfo.add("babyName", user.get("babyName"));
                answer.add("userInfo", userInfo);
            }
            answer.addProperty("dayNum", dayNum);
            answer.add("detailList", menus.get(Math.max(dayNum - 1, 0) % menus.size()).getAsJsonArray());
            return answer;
        });
    }
}
