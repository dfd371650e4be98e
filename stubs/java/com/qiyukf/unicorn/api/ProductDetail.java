// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.*), the customer-service SDK and its server: a plain stand-in with only the members this app uses.
package com.qiyukf.unicorn.api;

/** A product card sent into the chat. */
public class ProductDetail {

    private final String title;
    private final String desc;
    private final String note;
    private final String picture;
    private final String url;
    private final boolean alwaysSend;
    private final int show;

    private ProductDetail(Builder builder) {
        title = builder.title;
        desc = builder.desc;
        note = builder.note;
        picture = builder.picture;
        url = builder.url;
        alwaysSend = builder.alwaysSend;
        show = builder.show;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getNote() {
        return note;
    }

    public String getPicture() {
        return picture;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAlwaysSend() {
        return alwaysSend;
    }

    /** 1 when the card is shown to the visitor too. */
    public int getShow() {
        return show;
    }

    public static class Builder {
        private String title;
        private String desc;
        private String note;
        private String picture;
        private String url;
        private boolean alwaysSend;
        private int show;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            this.note = note;
            return this;
        }

        public Builder setPicture(String picture) {
            this.picture = picture;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            this.alwaysSend = alwaysSend;
            return this;
        }

        public Builder setShow(int show) {
            this.show = show;
            return this;
        }

        public ProductDetail build() {
            return new ProductDetail(this);
        }
    }
}
