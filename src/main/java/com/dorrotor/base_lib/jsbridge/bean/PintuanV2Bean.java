package com.dorrotor.base_lib.jsbridge.bean;

/**
 * The group-buy (pintuan v2) a shared page is about.
 */
public class PintuanV2Bean {
    private long goodsId;

    public long getGoodsId() {
        return goodsId;
    }
}
