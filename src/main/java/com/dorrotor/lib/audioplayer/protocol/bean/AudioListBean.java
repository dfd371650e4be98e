/*
 * Holds a play list: its name, front cover and the audios in it, plus the course, category and
 * business keys and a flag for whether it came from the home feed. The data list is stored and
 * returned as the same reference, so changes made through getData reach this bean.
 */
package com.dorrotor.lib.audioplayer.protocol.bean;

import java.util.List;

/**
 * A play list: its name, cover and audios.
 */
public class AudioListBean {
    private String name;
    private String frontCover;
    /**
     * null until setData runs; getData returns it without copying.
     */
    private List<AudioBean> data;

    public void setName(String name) {
        this.name = name;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public List<AudioBean> getData() {
        return data;
    }

    public void setData(List<AudioBean> data) {
        this.data = data;
    }

    private int bizType;
    private int bizTypeExpand1;
    private long courseId;
    private String courseTitle;
    private long categoryId;
    private boolean fromHomeFeed;

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBizTypeExpand1(int bizTypeExpand1) {
        this.bizTypeExpand1 = bizTypeExpand1;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setFromHomeFeed(boolean fromHomeFeed) {
        this.fromHomeFeed = fromHomeFeed;
    }
}
