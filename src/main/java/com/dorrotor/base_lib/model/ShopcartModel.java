/*
 * Two static calls, each building a new ShopCartService request through ServiceFactory and passing
 * the result through RxHelper.handleResult, with no state kept between calls.
 */
package com.dorrotor.base_lib.model;

import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.cart.AddCartReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;

import io.reactivex.Observable;

/** The user's shopping cart over ShopCartService, answers on the main thread. */
public class ShopcartModel {
    public static Observable<Boolean> addCart(AddCartReq req) {
        return ServiceFactory.getServiceFactory().getShopCartService().addCart(req).compose(RxHelper.handleResult());
    }

    /**
     * The cart count is asked of the server on every call and nothing is cached here, so a shown
     * count must be asked for again after addCart succeeds.
     */
    public static Observable<Integer> queryShopcartNum() {
        return ServiceFactory.getServiceFactory().getShopCartService().queryShopcartNum(new VoidReq())
                .compose(RxHelper.handleResult());
    }
}
