package com.dorrotor.base_lib.net.req;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class FetchCouponPacksReq {
    private java.util.List<Long> couponIds;

    public FetchCouponPacksReq(java.util.List<Long> couponIds) {
        this.couponIds = couponIds;
    }

    public java.util.List<Long> getCouponIds() {
        return couponIds;
    }
}
