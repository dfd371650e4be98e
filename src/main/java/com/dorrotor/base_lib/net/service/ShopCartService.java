package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.cart.AddCartReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit service for the logged-in user's shopping cart (the user goes in the userId header). */
public interface ShopCartService {

    @POST("/mall/shopcart/num")
    Observable<BaseResponse<Integer>> queryShopcartNum(@Body VoidReq req);

    @POST("/mall/shopcart/add")
    Observable<BaseResponse<Boolean>> addCart(@Body AddCartReq req);
}
