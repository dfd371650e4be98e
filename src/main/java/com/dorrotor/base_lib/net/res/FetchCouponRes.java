package com.dorrotor.base_lib.net.res;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class FetchCouponRes {
    /** The app page where the fetched coupon is used; useUrl is the web form. */
    private String useUrlApp;
    private String useUrl;

    public String getUseUrlApp() {
        return useUrlApp;
    }

    public String getUseUrl() {
        return useUrl;
    }
}
