package com.dorrotor.base_lib.net.seriescourse.pinda;

/** Asks for the user's subscription to a series course. */
public class SeriesCourseSubscriptionInfoReq {
    private long courseId;
    private String bizSymbol;

    public SeriesCourseSubscriptionInfoReq(long courseId, String bizSymbol) {
        this.courseId = courseId;
        this.bizSymbol = bizSymbol;
    }
}
