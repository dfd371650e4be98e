/*
 * A read-only answer for one wiki node, with getters only, so its values cannot be changed after
 * they arrive.
 */
package com.dorrotor.base_lib.net.res.parent_channel;

/**
 * One parenting-wiki (育儿百科) knowledge node: its text, cover and audio.
 */
public class NodeDetailRes {
    /**
     * Boxed Long, so a missing id stays null rather than 0.
     */
    private Long nodeId;
    private String title;
    /**
     * Starts as an empty string, so getSubTitle returns "" rather than null when nothing sets it;
     * the other fields have no default and may be null.
     */
    private String subTitle = "";
    private String introduction;
    private String frontCover;
    private String audioUrl;

    public Long getNodeId() {
        return nodeId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
