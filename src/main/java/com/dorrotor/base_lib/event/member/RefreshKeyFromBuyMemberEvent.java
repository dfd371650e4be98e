package com.dorrotor.base_lib.event.member;

/** EventBus event: 开通会员后：微页面重新加载. */
public class RefreshKeyFromBuyMemberEvent {
}
