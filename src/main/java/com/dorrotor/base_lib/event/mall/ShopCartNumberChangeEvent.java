package com.dorrotor.base_lib.event.mall;

/** Posted when the shopping-cart count is known anew; read it from IMallService.getShopCartNumber(). */
public class ShopCartNumberChangeEvent {
}
