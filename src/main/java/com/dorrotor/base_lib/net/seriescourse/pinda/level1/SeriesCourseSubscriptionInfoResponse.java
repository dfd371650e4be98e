package com.dorrotor.base_lib.net.seriescourse.pinda.level1;

import java.util.List;

/** The phases of a series course and whether each is bought. */
public class SeriesCourseSubscriptionInfoResponse {
    private List<SeriesCourseSubscriptionInfoItem> phaseSubList;

    public List<SeriesCourseSubscriptionInfoItem> getPhaseSubList() {
        return phaseSubList;
    }
}
