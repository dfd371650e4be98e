package com.dorrotor.base_lib.net.feedstream.bean.baike;

/** A card of the home feed stream; fields are added as the feed holders read them. */
public class MicroFeedChildRearingBean {
    private long nodeId;
    private String title;
    private String frontCover;

    public long getNodeId() {
        return nodeId;
    }

    public String getTitle() {
        return title;
    }

    public String getFrontCover() {
        return frontCover;
    }
}
