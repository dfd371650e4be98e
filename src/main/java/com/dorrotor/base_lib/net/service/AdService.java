package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.ad.AdResourceReq;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Ad resources placed on the app's pages. */
public interface AdService {

    /** The popup of a terminal; no data when none is running there. */
    @POST("ad/popup/resource")
    Observable<BaseResponse<AdPopupHo>> getResource(@Body AdResourceReq req);
}
