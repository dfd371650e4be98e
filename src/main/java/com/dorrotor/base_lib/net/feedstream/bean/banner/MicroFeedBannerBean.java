package com.dorrotor.base_lib.net.feedstream.bean.banner;

/** A card of the home feed stream; fields are added as the feed holders read them. */
public class MicroFeedBannerBean {
    private String linkUrl;
    private String imageUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
