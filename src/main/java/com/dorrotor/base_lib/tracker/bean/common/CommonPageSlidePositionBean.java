/*
 * Builds the JSON for a page scroll-position event: page identity, final and maximum heights, and
 * the name of the component that was scrolled. Setters store one string each and return the
 * Builder for chaining, and build() then copies only the non-empty values.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import android.text.TextUtils;

import org.json.JSONObject;

public class CommonPageSlidePositionBean {
    public static class Builder {
        private String page_name;
        private String page_title;
        private String page_id;
        /**
         * Heights are kept as strings and copied unchanged, so the number format is whatever the
         * caller passes in.
         */
        private String final_height;
        private String maximum_height;
        private String component_name;

        public Builder pageName(String name) {
            this.page_name = name;
            return this;
        }

        public Builder pageTitle(String title) {
            this.page_title = title;
            return this;
        }

        public Builder pageId(String id) {
            this.page_id = id;
            return this;
        }

        public Builder finalHeight(String height) {
            this.final_height = height;
            return this;
        }

        public Builder maxHeight(String height) {
            this.maximum_height = height;
            return this;
        }

        public Builder componentName(String componentName) {
            this.component_name = componentName;
            return this;
        }

        /**
         * Each field is left out when it is null or empty, so a builder with nothing set yields an
         * empty object {}.
         */
        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                if (!TextUtils.isEmpty(page_name)) {
                    jsonObject.put("page_name", page_name);
                }
                if (!TextUtils.isEmpty(page_title)) {
                    jsonObject.put("page_title", page_title);
                }
                if (!TextUtils.isEmpty(page_id)) {
                    jsonObject.put("page_id", page_id);
                }
                if (!TextUtils.isEmpty(final_height)) {
                    jsonObject.put("final_height", final_height);
                }
                if (!TextUtils.isEmpty(maximum_height)) {
                    jsonObject.put("maximum_height", maximum_height);
                }
                if (!TextUtils.isEmpty(component_name)) {
                    jsonObject.put("component_name", component_name);
                }

                return jsonObject;
            } catch (Exception e) {
                // On any exception the method returns null, not a partial object.
                return null;
            }
        }
    }
}
