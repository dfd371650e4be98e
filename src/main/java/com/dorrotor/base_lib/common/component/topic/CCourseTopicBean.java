/*
 * Carries what the topic card needs about one topic. Every field is final and set only by the
 * constructor, so a changed topic means a new bean passed to setTopicBean.
 */
package com.dorrotor.base_lib.common.component.topic;

/** What the topic card shows of a topic. */
public class CCourseTopicBean {
    private final long topicId;
    private final String topicName;
    private final String image;
    private final String introduction;
    /**
     * Filled into a format string as the participation count; nothing here keeps it above zero.
     */
    private final int participateNum;

    public CCourseTopicBean(long topicId, String topicName, String image, String introduction, int participateNum) {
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
