package com.dorrotor.base_lib.net.res;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class QueryGroupBuyPopupRes {
    private long id;
    private long startTime;
    private long endTime;
    /** Seconds on the page before the popup coupon is fetched. */
    private int delayTipsTime;

    public long getId() {
        return id;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDelayTipsTime() {
        return delayTipsTime;
    }
}
