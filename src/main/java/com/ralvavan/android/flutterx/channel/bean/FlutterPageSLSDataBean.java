package com.ralvavan.android.flutterx.channel.bean;

/**
 * A Flutter page's render timing, as Dart sends it with dataQuantizationPostEvent.
 */
public class FlutterPageSLSDataBean {
    private long startTime;
    private long endTime;
    private int renderTotalType;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getRenderTotalType() {
        return renderTotalType;
    }
}
