package com.dorrotor.base_lib.net.res;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class FetchCouponRes {
    /** Where the fetched coupon is used: the app's own page, else the web page. */
    private String useUrlApp;
    private String useUrl;

    public String getUseUrlApp() {
        return useUrlApp;
    }

    public String getUseUrl() {
        return useUrl;
    }
}
