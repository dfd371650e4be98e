/*
 * Stand-in for the app's backend: the books of the week, data in week_book.json.
 */
package com.ralvavan.backend.area;

import com.google.gson.JsonObject;
import com.ralvavan.backend.BackendServer;
import com.ralvavan.backend.DataStore;

/** FreeCourseService: the books of the week ("每周听本书"), from week_book.json's books, in order. */
public class WeekBookArea implements BackendServer.Area {

    @Override
    public void register(DataStore store) {
        BackendServer.register("/education/weekbook/list", call -> {
            JsonObject res = new JsonObject();
            res.add("responseList", store.area("week_book").getAsJsonArray("books"));
            return res;
        });
    }
}
