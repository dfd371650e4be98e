package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.config.AppConfigResponse;
import com.dorrotor.base_lib.net.req.config.AppConfigReq;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit service for account-level calls: the app configuration by key. */
public interface AccountService {

    @POST("/account/app/config")
    Observable<BaseResponse<AppConfigResponse>> obtainAppConfig(@Body AppConfigReq req);
}
