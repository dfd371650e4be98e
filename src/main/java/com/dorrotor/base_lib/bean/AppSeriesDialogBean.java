package com.dorrotor.base_lib.bean;

/**
 * The app config's series-course popups (math, assembling, art), each a SeriesDialogInfoBean.
 */
public class AppSeriesDialogBean {

    /** One popup: its image, the link it opens, and a mini program's page and id. */
    public static class SeriesDialogInfoBean {
        private String data;
        private String wxappId;
        private String wxappLink;
        private String img;

        public String getData() {
            return data;
        }

        public String getWxappId() {
            return wxappId;
        }

        public String getWxappLink() {
            return wxappLink;
        }

        public String getImg() {
            return img;
        }
    }
}
