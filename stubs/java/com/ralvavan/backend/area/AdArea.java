/*
 * Stand-in for the app's backend: the ad resources of the pages, data in ad.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonElement;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/** AdService: /ad/popup/resource answers the popup of the asked terminal, no data when it has none. */
public class AdArea implements BackendServer.Area {

    @Override
    public void register(DataStore store) {
        BackendServer.register("/ad/popup/resource", call -> {
            String terminal = call.getString("terminal");
            for (JsonElement popup : store.area("ad").getAsJsonArray("popups")) {
                if (popup.getAsJsonObject().get("terminal").getAsString().equals(terminal)) {
                    return popup;
                }
            }
            return null;
        });
    }
}
