package com.dorrotor.base_lib.net.req;

/** Asks for the user's three-order gift activities of a task. */
public class ThreeOrderGiftInfoReq {
    private final long taskNo;

    public ThreeOrderGiftInfoReq(long taskNo) {
        this.taskNo = taskNo;
    }

    public long getTaskNo() {
        return taskNo;
    }
}
