/*
 * Stand-in for the app's backend: the account area (app configuration), data in account.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/** AccountService: /account/app/config answers one configuration entry by key, or all without one. */
public class AccountArea implements BackendServer.Area {
    public static final int CONFIG_NOT_FOUND = 20001;

    @Override
    public void register(DataStore store) {
        BackendServer.register("/account/app/config", call -> {
            JsonObject all = store.area("account").getAsJsonObject("configurations");
            String key = call.getString("key");
            JsonObject configurations = all;
            if (key != null) {
                if (!all.has(key)) {
                    throw new BackendServer.ApiException(CONFIG_NOT_FOUND, "配置不存在: " + key);
                }
                configurations = new JsonObject();
                configurations.add(key, all.get(key));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            answer.add("configurations", configurations);
            return answer;
        });
    }
}
