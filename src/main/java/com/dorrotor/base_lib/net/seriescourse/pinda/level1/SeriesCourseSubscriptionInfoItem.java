package com.dorrotor.base_lib.net.seriescourse.pinda.level1;

/** One phase of a series course subscription. */
public class SeriesCourseSubscriptionInfoItem {
    private boolean buy;

    public boolean isBuy() {
        return buy;
    }
}
