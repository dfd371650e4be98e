/*
 * Holds one playable audio as plain fields: its id, name, URL and cover, then the course,
 * category, relation and content keys, covers, dates and play progress that go with it. Each field
 * is set and read through its own accessor with no checks, so every value is stored exactly as the
 * caller passes it, nulls included. Some fields have only a setter here.
 */
package com.dorrotor.lib.audioplayer.protocol.bean;

/**
 * One playable audio.
 */
public class AudioBean {
    /**
     * A long, so it reads 0 until setId is called; the string fields read null until they are set.
     */
    private long id;
    private String name;
    private String url;
    private String cover;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Business keys and details of the audio: the ints and longs start at 0 and the strings at
     * null until their setters run.
     */
    private int bizType;
    private int bizTypeExpand1;
    private String parentName;
    private long courseId;
    private long categoryId;
    private String categoryName;
    private long relationId;
    private String subtitle;
    /**
     * contentId is a String, unlike the long ids above, so it is kept as text.
     */
    private String contentId;
    private String frontCover;
    /**
     * duration is a String kept as given; nothing here parses it into a number.
     */
    private String duration;
    private long createTime;
    private long publishDate;
    private String tag;
    private int type;
    private long updateTime;
    /**
     * playPercent is stored as passed; its setter neither clamps it nor checks its range.
     */
    private int playPercent;
    private int sourceId;

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public void setBizTypeExpand1(int bizTypeExpand1) {
        this.bizTypeExpand1 = bizTypeExpand1;
    }

    public int getBizTypeExpand1() {
        return bizTypeExpand1;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public long getRelationId() {
        return relationId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public String getFrontCover() {
        return frontCover;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setPlayPercent(int playPercent) {
        this.playPercent = playPercent;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    /** Audio of the learn module's courses, which has its own player page. */
    private boolean learnCourseModuleAudio;

    public boolean isLearnCourseModuleAudio() {
        return learnCourseModuleAudio;
    }
}
