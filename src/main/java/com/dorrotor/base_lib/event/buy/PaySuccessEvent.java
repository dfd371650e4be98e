package com.dorrotor.base_lib.event.buy;

/** EventBus event: 一次支付成功：微页面重新加载. */
public class PaySuccessEvent {
}
