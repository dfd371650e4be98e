package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.SmallestAgeBean;
import com.dorrotor.base_lib.net.req.base.VoidReq;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit service for the user's babies: the youngest baby's month age. */
public interface BabyInfoService {

    @POST("/education/common/baby/getSmallestAge")
    Observable<BaseResponse<SmallestAgeBean>> getSmallestAge(@Body VoidReq req);
}
