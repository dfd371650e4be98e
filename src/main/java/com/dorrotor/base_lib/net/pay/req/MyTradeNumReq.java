package com.dorrotor.base_lib.net.pay.req;

/** Asks for the counts of the user's orders by state. */
public class MyTradeNumReq {
    private long userId;

    public MyTradeNumReq(long userId) {
        this.userId = userId;
    }

    public MyTradeNumReq(String userId) {
        this(Long.parseLong(userId));
    }
}
