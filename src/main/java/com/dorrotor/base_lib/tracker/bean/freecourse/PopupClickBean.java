/*
 * Collects up to six popup-click properties through setters named after their JSON keys and turns
 * them into a JSONObject. Unlike CommonPopupViewBean it has no micro_page_id, so an event built
 * here never carries that key. A builder with only ad_id and page_title set yields two keys.
 */
package com.dorrotor.base_lib.tracker.bean.freecourse;

import org.json.JSONObject;

/**
 * Builds properties for a popup click event (the older twin of CommonPopupClickBean). Unset keys are
 * left out.
 */
public class PopupClickBean {
    /**
     * Each setter stores its argument and returns the same builder; nothing is checked.
     */
    public static class Builder {
        private String ad_id;
        private String ad_link;
        private String page_title;
        private String popup_position;
        private String element_name;
        private String popup_type;

        public Builder ad_id(String adId) {
            this.ad_id = adId;
            return this;
        }

        public Builder ad_link(String adLink) {
            this.ad_link = adLink;
            return this;
        }

        public Builder page_title(String pageTitle) {
            this.page_title = pageTitle;
            return this;
        }

        public Builder popup_position(String popupPosition) {
            this.popup_position = popupPosition;
            return this;
        }

        public Builder element_name(String elementName) {
            this.element_name = elementName;
            return this;
        }

        public Builder popup_type(String popupType) {
            this.popup_type = popupType;
            return this;
        }

        /**
         * A new object on each call, so one builder can be built more than once.
         */
        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ad_id", ad_id);
                jsonObject.put("ad_link", ad_link);
                jsonObject.put("page_title", page_title);
                jsonObject.put("popup_position", popup_position);
                jsonObject.put("element_name", element_name);
                jsonObject.put("popup_type", popup_type);
                return jsonObject;
            } catch (Exception e) {
                // Callers get null instead of a partly filled object or an exception.
                return null;
            }
        }
    }
}
