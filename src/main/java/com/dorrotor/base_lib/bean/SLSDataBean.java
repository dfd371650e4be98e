/*
 * Keeps only the latest Flutter page render timing in a static slot; setFlutterPageDataHelper
 * replaces it with a new bean and getFlutterPageData returns it, which is null before the first
 * set.
 */
package com.dorrotor.base_lib.bean;

/**
 * Page timing data for the Aliyun SLS log; holds the last Flutter page's render timing.
 */
public class SLSDataBean {

    private static SLSDataBean flutterPageData;

    private long startTime;
    private long endTime;
    private int renderTotalType;

    public static void setFlutterPageDataHelper(long startTime, long endTime, int renderTotalType) {
        SLSDataBean bean = new SLSDataBean();
        bean.startTime = startTime;
        bean.endTime = endTime;
        bean.renderTotalType = renderTotalType;
        flutterPageData = bean;
    }

    public static SLSDataBean getFlutterPageData() {
        return flutterPageData;
    }

    /**
     * Example: start 1000 and end 1350 give 350, in whatever unit the caller passed.
     */
    public long getCostTime() {
        return endTime - startTime;
    }

    public int getRenderTotalType() {
        return renderTotalType;
    }
}
