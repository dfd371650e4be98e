package com.dorrotor.base_lib.tracker.bean.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Properties of a developer diagnostics event: the business, the page and free text.
 */
public class CommonDevBean {
    private final JSONObject properties;

    private CommonDevBean(JSONObject properties) {
        this.properties = properties;
    }

    public JSONObject getProperties() {
        return properties;
    }

    public static class Builder {
        private final JSONObject properties = new JSONObject();

        public Builder business(String business) {
            return put("business", business);
        }

        public Builder page(String page) {
            return put("page", page);
        }

        public Builder extraInfo(String extraInfo) {
            return put("extra_info", extraInfo);
        }

        private Builder put(String key, String value) {
            try {
                properties.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public CommonDevBean build() {
            return new CommonDevBean(properties);
        }
    }
}
