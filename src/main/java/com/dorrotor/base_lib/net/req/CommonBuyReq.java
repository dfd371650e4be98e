/*
 * Carries the body of a generic purchase request identified by a business type and a course id.
 * Three constructors fill different subsets of the fields, and setters cover the rest. bizSymbol
 * and channelCodeMall are set by no constructor, so they only come from their setters.
 */
package com.dorrotor.base_lib.net.req;

public class CommonBuyReq {

    private long bizType;
    private String bizSymbol;
    private long courseId;
    private String couponId;
    /**
     * These two are boxed, so a request built with the no-arg or two-arg constructor leaves them
     * null. Their getters then return 0.
     */
    private Long distUserId;
    private Long deductionPrice;
    private String requestFrom;
    private String channelCode;
    private String channelCodeMall;

    /**
     * Leaves the two primitive ids at 0 and every reference field null until setters are called.
     */
    public CommonBuyReq() {
    }

    public CommonBuyReq(long bizType, long courseId) {
        this.bizType = bizType;
        this.courseId = courseId;
    }

    /**
     * Autoboxes distUserId and deductionPrice, so with this constructor both fields are non-null
     * even when passed 0; bizSymbol and channelCodeMall stay null.
     */
    public CommonBuyReq(long bizType, long courseId, String couponId, long distUserId, long deductionPrice, String requestFrom, String channelCode) {
        this.bizType = bizType;
        this.courseId = courseId;
        this.couponId = couponId;
        this.distUserId = distUserId;
        this.deductionPrice = deductionPrice;
        this.requestFrom = requestFrom;
        this.channelCode = channelCode;
    }

    public long getBizType() {
        return bizType;
    }

    public void setBizType(long bizType) {
        this.bizType = bizType;
    }

    public String getBizSymbol() {
        return bizSymbol;
    }

    public void setBizSymbol(String bizSymbol) {
        this.bizSymbol = bizSymbol;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public long getDistUserId() {
        return distUserId == null ? 0 : distUserId;
    }

    /**
     * Takes a primitive, so once set the field can't go back to null, and the getter can't tell an
     * explicit 0 from a value that was never set.
     */
    public void setDistUserId(long distUserId) {
        this.distUserId = distUserId;
    }

    public long getDeductionPrice() {
        return deductionPrice == null ? 0 : deductionPrice;
    }

    /**
     * Like distUserId, a primitive setter, so this field only moves from null to a value.
     */
    public void setDeductionPrice(long deductionPrice) {
        this.deductionPrice = deductionPrice;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelCodeMall() {
        return channelCodeMall;
    }

    public void setChannelCodeMall(String channelCodeMall) {
        this.channelCodeMall = channelCodeMall;
    }

}
