package com.dorrotor.lib.base.component.bean;

import com.dorrotor.base_lib.bean.TopicDetailBean;

import java.io.Serializable;

/**
 * The course a comments panel belongs to: its id (knowledgeId, the key of its comments), the topic
 * related to it (null when none), and the optional sudoku game (H5 url and card image, or a WeChat
 * mini program).
 */
public class CourseDetailBean implements Serializable {
    private long knowledgeId;
    private TopicDetailBean topic;
    private String gameUrl;
    private String gameImage;
    private String wxappId;
    private String liteUrl;

    public CourseDetailBean(long knowledgeId, TopicDetailBean topic) {
        this.knowledgeId = knowledgeId;
        this.topic = topic;
    }

    public long getKnowledgeId() {
        return knowledgeId;
    }

    public TopicDetailBean getTopic() {
        return topic;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getGameImage() {
        return gameImage;
    }

    public String getWxappId() {
        return wxappId;
    }

    public String getLiteUrl() {
        return liteUrl;
    }
}
