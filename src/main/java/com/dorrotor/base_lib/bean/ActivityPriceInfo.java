package com.dorrotor.base_lib.bean;

import java.io.Serializable;

/**
 * A course's activity price entry (group buy, multi-buyer discount, distributor price).
 * type 2 with hasStart 2 is a started activity whose price applies.
 */
public class ActivityPriceInfo implements Serializable {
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
