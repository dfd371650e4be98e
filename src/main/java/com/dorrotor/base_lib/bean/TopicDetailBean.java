/*
 * A topic's details, set once through the constructor and read back through getters. With no
 * setters, a changed topic needs a new instance. Because it implements Serializable, it can be put
 * whole into an Android Bundle or Intent extra.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;

/** A community topic: its id, name, cover image, introduction and how many took part. */
public class TopicDetailBean implements Serializable {
    private long topicId;
    private String topicName;
    private String image;
    private String introduction;
    /**
     * Participation count as given to the constructor; nothing here keeps it non-negative.
     */
    private int participateNum;

    public TopicDetailBean(long topicId, String topicName, String image, String introduction, int participateNum) {
        this.topicId = topicId;
        this.topicName = topicName;
        this.image = image;
        this.introduction = introduction;
        this.participateNum = participateNum;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getParticipateNum() {
        return participateNum;
    }
}
