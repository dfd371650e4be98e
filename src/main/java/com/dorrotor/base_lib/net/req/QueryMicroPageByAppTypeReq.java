package com.dorrotor.base_lib.net.req;

/** Asks for the micro page that serves an app type (1 mall home, 3 index ...). */
public class QueryMicroPageByAppTypeReq {
    private int appType;

    public QueryMicroPageByAppTypeReq(int appType) {
        this.appType = appType;
    }

    public int getAppType() {
        return appType;
    }
}
