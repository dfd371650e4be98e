/*
 * Serializable carrier of a payment result between pages, holding the trade id, success flag,
 * channel, remaining countdown time and trade type, plus two derived reads.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;

public class PayPageTransferVO implements Serializable {

    private long tradeId;
    private boolean paySuccess;
    private PaymentChannelEnum paymentChannelEnum;
    private long millisUntilFinished;
    private int tradeType;

    public long getTradeId() {
        return tradeId;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public boolean isPaySuccess() {
        return paySuccess;
    }

    public void setPaySuccess(boolean paySuccess) {
        this.paySuccess = paySuccess;
    }

    public PaymentChannelEnum getPaymentChannelEnum() {
        return paymentChannelEnum;
    }

    public void setPaymentChannelEnum(PaymentChannelEnum paymentChannelEnum) {
        this.paymentChannelEnum = paymentChannelEnum;
    }

    public void setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getPaywayDesc() {
        // Returns an empty string instead of null when no channel is set, so callers can display
        // the result directly.
        return paymentChannelEnum != null ? paymentChannelEnum.getDesc() : "";
    }

    public boolean isMallTrade() {
        // Trade types 0 and 1 count as mall trades; for example, 2 or -1 return false.
        return tradeType == 0 || tradeType == 1;
    }
}
