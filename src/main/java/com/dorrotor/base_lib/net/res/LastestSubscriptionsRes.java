package com.dorrotor.base_lib.net.res;

/** The latest subscribed course. */
public class LastestSubscriptionsRes {
    private long courseId;

    public long getCourseId() {
        return courseId;
    }
}
