package com.dorrotor.base_lib.net.feedstream.check;

/** Asks whether the user may still try a feed course for free. */
public class FeedStreamPermissionReq {
    private long courseId;
    private long relaId;

    public FeedStreamPermissionReq(long courseId, long relaId) {
        this.courseId = courseId;
        this.relaId = relaId;
    }
}
