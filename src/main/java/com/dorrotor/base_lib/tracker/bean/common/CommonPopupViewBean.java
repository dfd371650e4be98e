/*
 * Collects up to seven popup properties through chained setters and turns them into a JSONObject
 * whose keys match the field names. Tracker.App.popupview sets adId, pageTitle, popupType and
 * popupPosition, so its events carry those four keys when all are non-null.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import org.json.JSONObject;

/**
 * Builds properties for a popup view event; the twin of CommonPopupClickBean without an element id.
 */
public class CommonPopupViewBean {
    /**
     * Each setter stores its argument and returns the same builder; nothing is checked.
     */
    public static class Builder {
        private String popup_position;
        private String popup_type;
        private String element_name;
        private String page_title;
        private String micro_page_id;
        private String ad_link;
        private String ad_id;

        /**
         * Fills popup_position even though its parameter is called name.
         */
        public Builder popupPosition(String name) {
            this.popup_position = name;
            return this;
        }

        public Builder popupType(String type) {
            this.popup_type = type;
            return this;
        }

        public Builder elementName(String name) {
            this.element_name = name;
            return this;
        }

        public Builder pageTitle(String title) {
            this.page_title = title;
            return this;
        }

        public Builder microPageId(String id) {
            this.micro_page_id = id;
            return this;
        }

        public Builder adLink(String adLink) {
            this.ad_link = adLink;
            return this;
        }

        public Builder adId(String adId) {
            this.ad_id = adId;
            return this;
        }

        /** org.json's put drops a key whose value is null, so unset fields are absent. */
        public JSONObject build() {
            try {
                // A new object on each call, so one builder can be built more than once.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("popup_position", popup_position);
                jsonObject.put("popup_type", popup_type);
                jsonObject.put("element_name", element_name);
                jsonObject.put("page_title", page_title);
                jsonObject.put("micro_page_id", micro_page_id);
                jsonObject.put("ad_link", ad_link);
                jsonObject.put("ad_id", ad_id);
                return jsonObject;
            } catch (Exception e) {
                // Callers get null instead of a partly filled object or an exception.
                return null;
            }
        }
    }
}
