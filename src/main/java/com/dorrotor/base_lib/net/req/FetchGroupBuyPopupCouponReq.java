package com.dorrotor.base_lib.net.req;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class FetchGroupBuyPopupCouponReq {
    private long configId;

    public FetchGroupBuyPopupCouponReq(long configId) {
        this.configId = configId;
    }

    public long getConfigId() {
        return configId;
    }
}
