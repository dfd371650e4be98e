package com.dorrotor.base_lib.net.fushimicropage;

import java.util.List;

/** One meal of the day's menu: its time ("07:00") and its dishes. */
public class MicroFuShiFoodTimeBean {
    private String time;
    private List<MicroFuShiCalendarItemBean> calendarDetailList;

    public String getTime() {
        return time;
    }

    public List<MicroFuShiCalendarItemBean> getCalendarDetailList() {
        return calendarDetailList;
    }
}
