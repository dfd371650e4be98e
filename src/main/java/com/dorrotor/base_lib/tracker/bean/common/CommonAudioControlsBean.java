/*
 * Collects up to five lesson properties through chained setters and turns them into a JSONObject
 * whose keys match the field names. build reads the fields when called, so one builder can be
 * built more than once, and fields left null are absent from the result rather than stored as
 * null.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import org.json.JSONObject;

/**
 * Builds properties for a free-course audio control event (the lesson, its column and classification,
 * and the page the play started from).
 */
public class CommonAudioControlsBean {
    /**
     * Each setter stores its argument and returns the same builder for chaining; nothing is
     * checked.
     */
    public static class Builder {
        private String lesson_title;
        private String lesson_id;
        private String column_name;
        private String classify_name;
        private String entry_page_name;

        public Builder lessonTitle(String title) {
            this.lesson_title = title;
            return this;
        }

        public Builder lessonId(String id) {
            this.lesson_id = id;
            return this;
        }

        public Builder columnName(String name) {
            this.column_name = name;
            return this;
        }

        public Builder classifyName(String name) {
            this.classify_name = name;
            return this;
        }

        public Builder entryPageName(String name) {
            this.entry_page_name = name;
            return this;
        }

        /**
         * Makes a new object on each call, so earlier results are not changed by later setters.
         */
        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lesson_title", lesson_title);
                jsonObject.put("lesson_id", lesson_id);
                jsonObject.put("column_name", column_name);
                jsonObject.put("classify_name", classify_name);
                jsonObject.put("entry_page_name", entry_page_name);
                return jsonObject;
            } catch (Exception e) {
                // Callers get null instead of a partly filled object or an exception.
                return null;
            }
        }
    }
}
