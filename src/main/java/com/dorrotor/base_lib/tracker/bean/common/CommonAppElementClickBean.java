/*
 * Collects the optional fields of an in-app element click through chained setter calls and turns
 * them into a JSONObject for tracking. Each setter stores one value and returns the same Builder,
 * so calls can come in any order, and a later call for the same field overwrites the earlier one.
 * build() reads the stored fields once and adds a key only for fields that pass its presence
 * check, so unset fields never appear in the output.
 */
package com.dorrotor.base_lib.tracker.bean.common;

import android.text.TextUtils;

import org.json.JSONObject;

public class CommonAppElementClickBean {
    public static class Builder {
        private String element_name;
        private String page_title;
        private String ad_id;
        private String ad_link;
        private String page_name;
        private String page_id;

        private String lesson_title;
        private String lesson_id;
        private String course_title;
        private String course_id;
        private String payLessionsStatus;

        public Builder elementName(String name) {
            this.element_name = name;
            return this;
        }

        public Builder pageTitle(String title) {
            this.page_title = title;
            return this;
        }

        public Builder pageName(String name) {
            this.page_name = name;
            return this;
        }

        public Builder pageId(String id) {
            this.page_id = id;
            return this;
        }

        public Builder adId(String id) {
            this.ad_id = id;
            return this;
        }

        public Builder adLink(String link) {
            this.ad_link = link;
            return this;
        }

        public Builder lessonTitle(String title) {
            this.lesson_title = title;
            return this;
        }

        public Builder lessonId(String id) {
            this.lesson_id = id;
            return this;
        }

        public Builder courseTitle(String title) {
            this.course_title = title;
            return this;
        }

        public Builder courseId(String id) {
            this.course_id = id;
            return this;
        }

        public Builder payLessionsStatus(String status) {
            this.payLessionsStatus = status;
            return this;
        }

        /**
         * Lets a caller read the page name before build() is called; it returns null if pageName
         * was never called.
         */
        public String getPage_name() {
            return page_name;
        }

        /**
         * Keys use the snake_case field names. Any exception during construction makes build()
         * return null rather than a partly filled object, so callers must handle null.
         */
        public JSONObject build() {
            try {
                JSONObject jsonObject = new JSONObject();
                // These checks test only for null, so an empty string is kept: elementName("")
                // yields "element_name":"" in the result.
                if (null != element_name) {
                    jsonObject.put("element_name", element_name);
                }

                if (null != page_name) {
                    jsonObject.put("page_name", page_name);
                }

                if (null != page_title) {
                    jsonObject.put("page_title", page_title);
                }

                if (null != page_id) {
                    jsonObject.put("page_id", page_id);
                }

                if (null != ad_id) {
                    jsonObject.put("ad_id", ad_id);
                }

                if (null != ad_link) {
                    jsonObject.put("ad_link", ad_link);
                }

                if (null != lesson_title) {
                    jsonObject.put("lesson_title", lesson_title);
                }

                if (null != lesson_id) {
                    jsonObject.put("lesson_id", lesson_id);
                }

                if (null != course_title) {
                    jsonObject.put("course_title", course_title);
                }

                if (null != course_id) {
                    jsonObject.put("course_id", course_id);
                }

                // This check uses TextUtils.isEmpty, so both null and "" are skipped.
                // payLessionsStatus("") adds no key, while the same empty value passed to any
                // other setter in this builder would appear in the output.
                if (!TextUtils.isEmpty(payLessionsStatus)) {
                    jsonObject.put("payLessionsStatus", payLessionsStatus);
                }

                return jsonObject;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
