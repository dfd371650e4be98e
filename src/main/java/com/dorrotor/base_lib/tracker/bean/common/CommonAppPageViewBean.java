/*
 * Gathers page-view fields (title, id, name and a pay-status value) through chained setters and
 * hands the whole Builder to JSONUtils.toJSONObject to produce the tracking JSON.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import com.dorrotor.base_lib.utils.JSONUtils;

import org.json.JSONObject;

public class CommonAppPageViewBean {

    public static class Builder {
        /**
         * These fields are public, unlike in the sibling builders, and they reach the output only
         * through this Builder object being passed to the converter.
         */
        public String page_title;
        public String page_id;
        public String page_name;
        public String payLessionsStatus;

        public Builder pageTitle(String pageTitle) {
            this.page_title = pageTitle;
            return this;
        }

        public Builder pageName(String pageName) {
            this.page_name = pageName;
            return this;
        }

        public Builder pageId(String pageId) {
            this.page_id = pageId;
            return this;
        }

        public Builder payLessionsStatus(String payLessionsStatus) {
            this.payLessionsStatus = payLessionsStatus;
            return this;
        }

        /**
         * Any exception raised during conversion is swallowed and null is returned, so callers
         * must check for null.
         */
        public JSONObject build() {

            try {
                return JSONUtils.toJSONObject(this);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
