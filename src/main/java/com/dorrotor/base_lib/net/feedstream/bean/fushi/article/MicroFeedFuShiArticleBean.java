package com.dorrotor.base_lib.net.feedstream.bean.fushi.article;

/** A card of the home feed stream; fields are added as the feed holders read them. */
public class MicroFeedFuShiArticleBean {
    private long articleId;
    private String title;
    private String frontCover;

    public long getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getFrontCover() {
        return frontCover;
    }
}
