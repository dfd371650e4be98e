/*
 * Immutable diagnostic record made by its Builder: the private constructor copies the three
 * builder fields, and toJSONObject turns them into event properties with the same keys. Null
 * fields are removed by put, so a bean with only business set yields one key.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A developer diagnostic event: the business line, the page and free text about what happened.
 */
public class CommonDevBean {
    private final String business;
    private final String page;
    private final String extra_info;

    /**
     * Copies the values, so changing the builder after build does not change this bean.
     */
    private CommonDevBean(Builder builder) {
        this.business = builder.business;
        this.page = builder.page;
        this.extra_info = builder.extraInfo;
    }

    /**
     * Declares JSONException rather than catching it; Tracker.App.devTracker catches it.
     */
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("business", business);
        jsonObject.put("page", page);
        jsonObject.put("extra_info", extra_info);
        return jsonObject;
    }

    public static class Builder {
        private String business;
        private String page;
        private String extraInfo;

        public Builder business(String business) {
            this.business = business;
            return this;
        }

        public Builder page(String page) {
            this.page = page;
            return this;
        }

        public Builder extraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        /**
         * A new bean on each call, so one builder can produce several beans.
         */
        public CommonDevBean build() {
            return new CommonDevBean(this);
        }
    }
}
