package com.dorrotor.base_lib.net.goods;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class GoodsDetailReq {
    public long goodsId;
    public long activityId;
}
