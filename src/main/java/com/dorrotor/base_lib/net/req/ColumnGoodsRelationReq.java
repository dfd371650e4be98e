package com.dorrotor.base_lib.net.req;

/** Asks for one lesson (relationId) of a course's goods (goodsId) for the user. */
public class ColumnGoodsRelationReq {
    private Long userId;
    private Long relationId;
    private Long goodsId;

    public ColumnGoodsRelationReq(Long userId, Long relationId, Long goodsId) {
        this.userId = userId;
        this.relationId = relationId;
        this.goodsId = goodsId;
    }
}
