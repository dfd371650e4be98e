package com.dorrotor.base_lib.jsbridge.bean;

/**
 * Told to H5 after a daily-sign share succeeded.
 */
public class DailySignShareSuccessBean {
    private final String type;

    public DailySignShareSuccessBean(String type) {
        this.type = type;
    }
}
