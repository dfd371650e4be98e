package com.dorrotor.base_lib.event.mall;

/** EventBus event: 购物车数量变化：微页面刷新角标. */
public class ShopCartNumberChangeEvent {
}
