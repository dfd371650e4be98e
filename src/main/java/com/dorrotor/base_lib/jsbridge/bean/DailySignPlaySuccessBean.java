/*
 * An immutable bag of the five values H5 receives after a daily-sign video. It has no getters, so
 * its fields are read only by serialisation, such as the Gson call in JsOrderConfig.PLAY_SUCCESS.
 */
package com.dorrotor.base_lib.jsbridge.bean;

/**
 * Told to H5 after a daily-sign video was played.
 */
public class DailySignPlaySuccessBean {
    private final String type;
    private final long startTime;
    private final long endTime;
    private final int videoPlayLimitTime;
    private final int fileSize;

    public DailySignPlaySuccessBean(String type, long startTime, long endTime, int videoPlayLimitTime, int fileSize) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.videoPlayLimitTime = videoPlayLimitTime;
        this.fileSize = fileSize;
    }
}
