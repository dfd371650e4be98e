/*
 * Plain record of four public string fields, filled through a Builder that writes straight into
 * one instance.
 */
package com.dorrotor.base_lib.tracker.bean.video;

/**
 * What the playback-progress tracking of one video reports: the content, its business and the
 * page that plays it.
 */
public class EducationTrackerBean {
    /**
     * Public and mutable, so any holder can change these after build.
     */
    public String contentId;
    public String contentName;
    public String business;
    public String pageName;

    public static class Builder {
        /**
         * Created once per builder; every setter writes into it.
         */
        private final EducationTrackerBean bean = new EducationTrackerBean();

        public Builder contentId(String contentId) {
            bean.contentId = contentId;
            return this;
        }

        public Builder contentName(String contentName) {
            bean.contentName = contentName;
            return this;
        }

        public Builder business(String business) {
            bean.business = business;
            return this;
        }

        public Builder pageName(String pageName) {
            bean.pageName = pageName;
            return this;
        }

        /**
         * Returns the same instance each time, so setters called after build also change beans
         * already returned.
         */
        public EducationTrackerBean build() {
            return bean;
        }
    }
}
