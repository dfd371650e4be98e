/*
 * Collects up to five share properties through chained setters and turns them into a JSONObject.
 * CommonShareBean.Builder extends this builder, so SeriesServiceImpl's share tracking produces
 * exactly these keys, all five set there.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import org.json.JSONObject;

/**
 * Builds properties for a share event: business line, column, where the share started, the shared
 * URL and the share method. Unset (null) keys are left out.
 */
public class CommonShareCommodityBean {
    /**
     * Each setter stores its argument and returns the same builder; nothing is checked.
     */
    public static class Builder {
        private String business_line;
        private String column_name;
        private String share_position;
        private String share_url;
        private String share_method;

        public Builder businessLine(String businessLine) {
            this.business_line = businessLine;
            return this;
        }

        public Builder columnName(String columnName) {
            this.column_name = columnName;
            return this;
        }

        /**
         * Stored under the key share_position, not position.
         */
        public Builder position(String position) {
            this.share_position = position;
            return this;
        }

        public Builder shareUrl(String shareUrl) {
            this.share_url = shareUrl;
            return this;
        }

        public Builder shareMethod(String shareMethod) {
            this.share_method = shareMethod;
            return this;
        }

        /**
         * A new object on each call, and null fields are left out by put.
         */
        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("business_line", business_line);
                jsonObject.put("column_name", column_name);
                jsonObject.put("share_position", share_position);
                jsonObject.put("share_url", share_url);
                jsonObject.put("share_method", share_method);
                return jsonObject;
            } catch (Exception e) {
                // Callers get null instead of a partly filled object or an exception.
                return null;
            }
        }
    }
}
