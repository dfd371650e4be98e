/*
 * A read-only answer for one week-book node; its relaId and categoryId are the same two values
 * that WeekBookNodeDetailReq sends, and the other fields name the node and give its play link and
 * length.
 */
package com.dorrotor.base_lib.net.res.freecourse;

/** One node (chapter) of a week book: what the audio player plays. */
public class WeekBookNodeDetailBean {
    private long relaId;
    private String relaTitle;
    private long courseId;
    private long categoryId;
    private String categoryName;
    private String contentId;
    private String playUrl;
    /**
     * Kept as a String, not a number, so any arithmetic needs parsing first.
     */
    private String duration;

    public long getRelaId() {
        return relaId;
    }

    public String getRelaTitle() {
        return relaTitle;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getContentId() {
        return contentId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getDuration() {
        return duration;
    }
}
