package com.dorrotor.base_lib.net.req;

/** Asks for the user's latest course subscription of a business type and symbol. */
public class QueryLastestSubscription {
    private int bizType;
    private String bizSymbol;

    public QueryLastestSubscription(int bizType, String bizSymbol) {
        this.bizType = bizType;
        this.bizSymbol = bizSymbol;
    }
}
