package com.dorrotor.base_lib.tracker.bean.common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Properties of a share event; keys with a null value are left out.
 */
public class CommonShareBean {

    public static class Builder {
        private final JSONObject json = new JSONObject();

        public Builder columnName(String value) {
            return put("column_name", value);
        }

        public Builder shareMethod(String value) {
            return put("share_method", value);
        }

        public Builder position(String value) {
            return put("position", value);
        }

        public Builder businessLine(String value) {
            return put("business_line", value);
        }

        public Builder shareUrl(String value) {
            return put("share_url", value);
        }

        public JSONObject build() {
            return json;
        }

        private Builder put(String key, String value) {
            try {
                json.putOpt(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }
    }
}
