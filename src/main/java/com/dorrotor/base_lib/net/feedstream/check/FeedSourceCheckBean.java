package com.dorrotor.base_lib.net.feedstream.check;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class FeedSourceCheckBean {
    private boolean bought;
    private int isFree;
    private int freeTryTimes;

    public boolean isBought() {
        return bought;
    }

    public int getIsFree() {
        return isFree;
    }

    public int getFreeTryTimes() {
        return freeTryTimes;
    }
}
