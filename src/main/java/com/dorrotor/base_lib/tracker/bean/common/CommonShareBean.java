package com.dorrotor.base_lib.tracker.bean.common;

/**
 * The share event's properties under the name the Flutter share uses; the same builder as
 * {@link CommonShareCommodityBean}.
 */
public class CommonShareBean {
    public static class Builder extends CommonShareCommodityBean.Builder {
    }
}
