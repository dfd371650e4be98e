package com.dorrotor.base_lib.net.feedstream.bean.shortvideo;

/** A card of the home feed stream; fields are added as the feed holders read them. */
public class MicroFeedShortVideoBean {
    private long relaId;
    private String title;
    private String frontCoverUrl;
    private String contentId;

    public long getRelaId() {
        return relaId;
    }

    public String getTitle() {
        return title;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public String getContentId() {
        return contentId;
    }
}
