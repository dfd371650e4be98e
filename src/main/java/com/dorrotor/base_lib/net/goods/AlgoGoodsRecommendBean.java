package com.dorrotor.base_lib.net.goods;

import com.dorrotor.base_lib.micropage.MicroGoodsBean;

/** A goods item the recommendation algorithm (algoId) picked. */
public class AlgoGoodsRecommendBean extends MicroGoodsBean {
    private int algoId;

    public int getAlgoId() {
        return algoId;
    }
}
