/*
 * Builds the JSON for a page-stay event: the page's identity, when it was entered and left, how it
 * was left, and the stay length. Each time setter records both a raw millisecond value and a
 * formatted string, and build() derives the stay length from the raw values. Both time setters
 * should be called before build(), because the duration is written whether or not they were.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import android.text.TextUtils;

import com.dorrotor.base_lib.utils.TimeFormatterUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class CommonPageDetentionBean {
    public static class Builder {
        private String page_name;
        private String page_title;
        private String page_id;
        private String entry_page_time;
        private String leave_page_time;
        private String leave_page_type;
        /**
         * Raw times in milliseconds are kept beside the formatted strings; they stay 0 until
         * pageEntryTime or leavePageTime is called.
         */
        private long entryTime;
        private long leaveTime;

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

        /**
         * Stores the formatted text for the entry_page_time key and the raw value for the duration
         * sum; leavePageTime mirrors this for the leaving side.
         */
        public Builder pageEntryTime(long time) {
            this.entry_page_time = TimeFormatterUtils.formatToYYMMDDHHMMSS2(time);
            this.entryTime = time;
            return this;
        }

        public Builder leavePageTime(long time) {
            this.leave_page_time = TimeFormatterUtils.formatToYYMMDDHHMMSS2(time);
            this.leaveTime = time;
            return this;
        }

        public Builder leavePageType(String type) {
            this.leave_page_type = type;
            return this;
        }

        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                // Every string field is skipped when it is null or empty.
                if (!TextUtils.isEmpty(page_name)) {
                    jsonObject.put("page_name", page_name);
                }
                if (!TextUtils.isEmpty(page_title)) {
                    jsonObject.put("page_title", page_title);
                }
                if (!TextUtils.isEmpty(page_id)) {
                    jsonObject.put("page_id", page_id);
                }
                if (!TextUtils.isEmpty(entry_page_time)) {
                    jsonObject.put("entry_page_time", entry_page_time);
                }
                if (!TextUtils.isEmpty(leave_page_time)) {
                    jsonObject.put("leave_page_time", leave_page_time);
                }
                // This key is always written. The millisecond difference is truncated to whole
                // seconds: entry 1000 and leave 6500 give 5500 ms, so detention_time is 5, while a
                // 999 ms stay gives 0. A time setter that was never called counts as 0.
                jsonObject.put("detention_time", TimeUnit.MILLISECONDS.toSeconds(leaveTime - entryTime));
                if (!TextUtils.isEmpty(leave_page_type)) {
                    jsonObject.put("leave_page_type", leave_page_type);
                }

                return jsonObject;
            } catch (Exception e) {
                // Any exception yields null instead of a partial object.
                return null;
            }
        }
    }
}
