package com.dorrotor.base_lib.net.goods;

/** Asks the recommendation algorithm for num goods for a micro page component; requestId tells one page build's asks apart. */
public class AlgoGoodsRecommendReq {
    private String requestId;
    private Long microPageId;
    private int num;

    public AlgoGoodsRecommendReq(String requestId, Long microPageId, int num) {
        this.requestId = requestId;
        this.microPageId = microPageId;
        this.num = num;
    }
}
