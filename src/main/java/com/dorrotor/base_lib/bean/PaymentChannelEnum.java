package com.dorrotor.base_lib.bean;

/**
 * The channel a trade is paid through.
 */
public enum PaymentChannelEnum {
    ALIPAY("支付宝"),
    WECHAT("微信");

    private final String desc;

    PaymentChannelEnum(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
