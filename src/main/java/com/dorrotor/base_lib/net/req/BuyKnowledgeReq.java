/*
 * Builds the body of a purchase request for one goods item on behalf of one user. The user and
 * goods ids are fixed by the constructor and have no setters. Every other field is optional and is
 * filled in through setters before the request is sent. Nothing in the class checks that the
 * coupon, group-buy, activity-price and click-origin fields agree with each other.
 */
package com.dorrotor.base_lib.net.req;

public class BuyKnowledgeReq {

    /**
     * Primitive longs set only by the constructor, so a request always carries both ids and they
     * can't be changed afterwards.
     */
    private long userId;      //用户id
    private long goodsId;      //商品id
    /**
     * couponId and couponName are set separately, so one can be present without the other.
     */
    private String couponId;      //优惠券id
    private String couponName;            //优惠券名称
    /**
     * The optional ids below are boxed, so any the caller does not set stay null rather than 0.
     */
    private Long activityId;      //活动id
    private String channelCode;             //渠道号
    private Long groupBuyId;              //拼团id
    private Long defineId; //自然流量拼团
    private Integer type; // 拼团类型

    private Long activityPriceId; //活动价id
    private Long newUserActivityPriceId; //新人价id
    private Long seckillId; //限时爆品id

    /**
     * The four string fields below are plain values with no checks, and each stays null unless its
     * setter is called.
     */
    private String clickOrigin; // 点击入口
    private String influenceClickOrigin; // 影响点击入口
    private String clickOriginId;
    private String channelCodeMall;

    /**
     * The only constructor; it takes the two required ids and leaves every optional field null.
     */
    public BuyKnowledgeReq(long userId, long goodsId) {
        this.userId = userId;
        this.goodsId = goodsId;
    }

    public long getUserId() {
        return userId;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public Long getGroupBuyId() {
        return groupBuyId;
    }

    public void setGroupBuyId(Long groupBuyId) {
        this.groupBuyId = groupBuyId;
    }

    public Long getDefineId() {
        return defineId;
    }

    public void setDefineId(Long defineId) {
        this.defineId = defineId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getActivityPriceId() {
        return activityPriceId;
    }

    public void setActivityPriceId(Long activityPriceId) {
        this.activityPriceId = activityPriceId;
    }

    public Long getNewUserActivityPriceId() {
        return newUserActivityPriceId;
    }

    public void setNewUserActivityPriceId(Long newUserActivityPriceId) {
        this.newUserActivityPriceId = newUserActivityPriceId;
    }

    public Long getSeckillId() {
        return seckillId;
    }

    public void setSeckillId(Long seckillId) {
        this.seckillId = seckillId;
    }

    public String getClickOrigin() {
        return clickOrigin;
    }

    public void setClickOrigin(String clickOrigin) {
        this.clickOrigin = clickOrigin;
    }

    public String getInfluenceClickOrigin() {
        return influenceClickOrigin;
    }

    public void setInfluenceClickOrigin(String influenceClickOrigin) {
        this.influenceClickOrigin = influenceClickOrigin;
    }

    public String getClickOriginId() {
        return clickOriginId;
    }

    public void setClickOriginId(String clickOriginId) {
        this.clickOriginId = clickOriginId;
    }

    public String getChannelCodeMall() {
        return channelCodeMall;
    }

    public void setChannelCodeMall(String channelCodeMall) {
        this.channelCodeMall = channelCodeMall;
    }
}
