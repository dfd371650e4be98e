/*
 * Carries the result of a playback-auth lookup for one content item: an auth string, the content
 * id, a rate, a play URL, a file URL and a snapshot. Every field is a String with a plain getter
 * and setter, so any value not set stays null, and callers have to check each one before use.
 */
package com.dorrotor.base_lib.net.res.common;

public class CommonGetPlayAuthRes {

    private String playAuth;
    private String contentId;
    private String videoRate;
    private String playUrl;
    private String fileUrl;
    private String videoSnapshot;

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getVideoRate() {
        return videoRate;
    }

    public void setVideoRate(String videoRate) {
        this.videoRate = videoRate;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getVideoSnapshot() {
        return videoSnapshot;
    }

    public void setVideoSnapshot(String videoSnapshot) {
        this.videoSnapshot = videoSnapshot;
    }
}
