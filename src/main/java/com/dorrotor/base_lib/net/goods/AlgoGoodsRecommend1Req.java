package com.dorrotor.base_lib.net.goods;

/** Recommended goods: for a goods (0 = none) and category (0 = any), scene 3 = the mall nav bar. */
public class AlgoGoodsRecommend1Req {
    private long goodsId;
    private long categoryId;
    private int scene;
    private String requestId;

    public AlgoGoodsRecommend1Req(long goodsId, long categoryId, int scene, String requestId) {
        this.goodsId = goodsId;
        this.categoryId = categoryId;
        this.scene = scene;
        this.requestId = requestId;
    }
}
