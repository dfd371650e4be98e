package com.dorrotor.base_lib.event.member;

/** EventBus event: 会员配置变化：微页面重新加载. */
public class MemberConfigRefreshEvent {
}
