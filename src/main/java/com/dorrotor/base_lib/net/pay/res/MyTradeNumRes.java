/*
 * Carries five order counts, one per order stage: awaiting payment, awaiting shipment, awaiting
 * signing, signed and awaiting rating. Each is a plain int field with a getter and setter and no
 * logic, so a count that is never set reads as 0, the same as a real zero.
 */
package com.dorrotor.base_lib.net.pay.res;

public class MyTradeNumRes {

    /**
     * Primitive ints, so none of these counts can be null.
     */
    private int waitingPaymentNum;
    private int waitingSentGoodsNum;
    private int waitingSignedNum;
    private int signedNum;
    private int waitingRateNum;

    public int getWaitingPaymentNum() {
        return waitingPaymentNum;
    }

    public void setWaitingPaymentNum(int waitingPaymentNum) {
        this.waitingPaymentNum = waitingPaymentNum;
    }

    public int getWaitingSentGoodsNum() {
        return waitingSentGoodsNum;
    }

    public void setWaitingSentGoodsNum(int waitingSentGoodsNum) {
        this.waitingSentGoodsNum = waitingSentGoodsNum;
    }

    public int getWaitingSignedNum() {
        return waitingSignedNum;
    }

    public void setWaitingSignedNum(int waitingSignedNum) {
        this.waitingSignedNum = waitingSignedNum;
    }

    public int getSignedNum() {
        return signedNum;
    }

    public void setSignedNum(int signedNum) {
        this.signedNum = signedNum;
    }

    public int getWaitingRateNum() {
        return waitingRateNum;
    }

    public void setWaitingRateNum(int waitingRateNum) {
        this.waitingRateNum = waitingRateNum;
    }
}
