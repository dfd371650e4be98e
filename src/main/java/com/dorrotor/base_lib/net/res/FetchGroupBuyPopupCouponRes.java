package com.dorrotor.base_lib.net.res;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class FetchGroupBuyPopupCouponRes {
    private String couponName;
    /** Coupon value in fen. */
    private long amount;
    private String useUrlApp;
    /** Milliseconds left before the coupon expires. */
    private long expireTimeInterval;

    public String getCouponName() {
        return couponName;
    }

    public long getAmount() {
        return amount;
    }

    public String getUseUrlApp() {
        return useUrlApp;
    }

    public long getExpireTimeInterval() {
        return expireTimeInterval;
    }
}
