package com.dorrotor.base_lib.net.req.promote;

/** Asks for one node of a week book. */
public class WeekBookNodeDetailReq {
    private long relaId;
    private long categoryId;

    public WeekBookNodeDetailReq(long relaId, long categoryId) {
        this.relaId = relaId;
        this.categoryId = categoryId;
    }
}
