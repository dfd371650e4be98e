package com.dorrotor.base_lib.net.req;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class FetchCouponReq {
    private long couponId;

    public FetchCouponReq(long couponId) {
        this.couponId = couponId;
    }

    public long getCouponId() {
        return couponId;
    }
}
