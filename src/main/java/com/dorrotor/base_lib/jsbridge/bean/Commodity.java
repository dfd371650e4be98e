package com.dorrotor.base_lib.jsbridge.bean;

/**
 * The goods a shared page is about.
 */
public class Commodity {
    private boolean goodsDetail;

    public boolean isGoodsDetail() {
        return goodsDetail;
    }
}
