package com.dorrotor.base_lib.tracker.bean.common;

/**
 * A developer-diagnostics event: business, page and extra info.
 */
public class CommonDevBean {
    private final String business;
    private final String page;
    private final String extraInfo;

    private CommonDevBean(Builder builder) {
        business = builder.business;
        page = builder.page;
        extraInfo = builder.extraInfo;
    }

    public String getBusiness() {
        return business;
    }

    public String getPage() {
        return page;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public static class Builder {
        private String business;
        private String page;
        private String extraInfo;

        public Builder business(String business) {
            this.business = business;
            return this;
        }

        public Builder page(String page) {
            this.page = page;
            return this;
        }

        public Builder extraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
            return this;
        }

        public CommonDevBean build() {
            return new CommonDevBean(this);
        }
    }
}
