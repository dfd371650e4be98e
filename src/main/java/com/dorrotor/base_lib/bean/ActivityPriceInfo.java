package com.dorrotor.base_lib.bean;

/**
 * One activity price of a course (group buy, multi-person discount, distributor).
 */
public class ActivityPriceInfo {
    private int type;
    private int hasStart;
    private long activityPrice;

    public int getType() {
        return type;
    }

    public int getHasStart() {
        return hasStart;
    }

    public long getActivityPrice() {
        return activityPrice;
    }
}
