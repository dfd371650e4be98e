/*
 * Collects course-play properties through chained setters and turns them into a JSONObject whose
 * keys match the field names. The boolean and float fields are boxed so an unset value stays null
 * and its key is left out, while a set false or 0 is kept. A put that throws makes build return
 * null.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import org.json.JSONObject;

/**
 * Builds properties for a course video play event: the video, whether it was watched to the end, the
 * share of it played (0..1) and the position reached in milliseconds.
 */
public class CommonPlayCourseBean {
    /**
     * Each setter stores its argument and returns the same builder; nothing is range-checked.
     */
    public static class Builder {
        private String video_title;
        private String video_id;
        /**
         * Boxed so that isFinished(false) puts false while never calling it leaves the key out.
         */
        private Boolean is_finished;
        private String native_page_name;
        /**
         * A float such as 0.5f is stored boxed and put as 0.5.
         */
        private Float process;
        private Float playtime;
        private String column_name;

        public Builder videoTitle(String title) {
            this.video_title = title;
            return this;
        }

        public Builder videoId(String id) {
            this.video_id = id;
            return this;
        }

        /**
         * Autoboxes into the Boolean field, so after this call the key is always present.
         */
        public Builder isFinished(boolean finished) {
            this.is_finished = finished;
            return this;
        }

        public Builder nativePageName(String name) {
            this.native_page_name = name;
            return this;
        }

        public Builder process(float process) {
            this.process = process;
            return this;
        }

        public Builder playtime(float playtime) {
            this.playtime = playtime;
            return this;
        }

        public Builder columnName(String name) {
            this.column_name = name;
            return this;
        }

        /**
         * The boxed values go through put(String, Object), where null removes the key and a number
         * must be finite.
         */
        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("video_title", video_title);
                jsonObject.put("video_id", video_id);
                jsonObject.put("is_finished", is_finished);
                jsonObject.put("native_page_name", native_page_name);
                // A NaN or infinite process or playtime makes put throw, so build returns null.
                jsonObject.put("process", process);
                jsonObject.put("playtime", playtime);
                jsonObject.put("column_name", column_name);
                return jsonObject;
            } catch (Exception e) {
                // Callers get null instead of a partly filled object or an exception.
                return null;
            }
        }
    }
}
