package com.ralvavan.niangaomama.widget.learn;

import com.dorrotor.base_lib.net.res.MicroPageEarlyLearningRes;
import com.dorrotor.lib.video.expand.player.UrlPlayerCreator;

/** Plays an early-learning trial course's video by its URL, tracked under the course id. */
public class LearnMicroPlayerCreator extends UrlPlayerCreator {

    public LearnMicroPlayerCreator(MicroPageEarlyLearningRes.LastSubjectBean subject,
                                   MicroPageEarlyLearningRes.LastSubjectBean.CoursesBean course) {
        super(course.getVideoUrl(), String.valueOf(course.getCourseId()), course.getCourseName(),
                "earlyLearn", subject.getSubjectName());
    }
}
