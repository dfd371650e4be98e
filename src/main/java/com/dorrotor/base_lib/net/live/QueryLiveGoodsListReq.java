package com.dorrotor.base_lib.net.live;

/** Asks for the goods shown in a live room. */
public class QueryLiveGoodsListReq {
    private long liveId;

    public QueryLiveGoodsListReq(long liveId) {
        this.liveId = liveId;
    }
}
