package com.dorrotor.base_lib.common.component.topic;

/** A tap on the course's topic card. */
public interface CCourseTopicListener {
    void openTopicDetailPage(long topicId);
}
