package com.dorrotor.base_lib.net.goods;

/** A goods item the recommendation algorithm (algoId) picked. */
public class AlgoGoodsRecommendBean {
    private Long goodsId;
    private String name;
    private int algoId;

    public Long getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public int getAlgoId() {
        return algoId;
    }
}
