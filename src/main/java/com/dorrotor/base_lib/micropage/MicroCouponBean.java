package com.dorrotor.base_lib.micropage;

import java.util.List;

/**
 * A coupon of a micro page coupon list: one coupon (couponId) or a pack (couponIds), and what
 * to do after fetching it: popResult 1 shows the success dialog, autoSkip 1 opens its use page.
 */
public class MicroCouponBean implements IMicroNodeBean {
    private long couponId;
    private List<Long> couponIds;
    private String title;
    private String link;
    private int popResult;
    private int autoSkip;

    public long getCouponId() {
        return couponId;
    }

    public List<Long> getCouponIds() {
        return couponIds;
    }

    public boolean isPack() {
        return couponIds != null && !couponIds.isEmpty();
    }

    public String getTitle() {
        return title;
    }

    public boolean popResult() {
        return popResult == 1;
    }

    public boolean autoSkipResult() {
        return autoSkip == 1;
    }

    @Override
    public String buildUrl() {
        return link;
    }
}
