package com.dorrotor.base_lib.net.feedstream.bean.post;

/** A card of the home feed stream; fields are added as the feed holders read them. */
public class MicroFeedPostBean {
    private long postId;
    private String title;
    private String imageUrl;

    public long getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
