package com.dorrotor.base_lib.net.goods;

/** Asks whether the user counts as a new user of group buying. */
public class GoodsNewUserReq {
    private long userId;

    public GoodsNewUserReq(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
