package com.dorrotor.base_lib.net.res.week_book;

import java.util.List;

/** The books of the week ("每周听本书"): one entry per book, opened by course and category. */
public class WeekBookRes {

    private List<ResponseListItem> responseList;

    public List<ResponseListItem> getResponseList() {
        return responseList;
    }

    public static class ResponseListItem {
        private long courseId;
        private long categoryId;
        private String title;
        private String coverUrl;

        public long getCourseId() {
            return courseId;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
