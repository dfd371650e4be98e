package com.dorrotor.lib.audioplayer.protocol.bean;

/**
 * One playable audio.
 */
public class AudioBean {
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

    /** Audio of the learn module's courses, which has its own player page. */
    private boolean learnCourseModuleAudio;

    public boolean isLearnCourseModuleAudio() {
        return learnCourseModuleAudio;
    }
}
