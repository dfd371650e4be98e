/*
 * Declares the Retrofit endpoints for content tags, age-stage tags, the content home index and
 * baby-rearing lists. Each one is a POST with a request body and returns an Observable that sends
 * the request on subscription.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.KonwTagBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.HomeIndexReq;
import com.dorrotor.base_lib.net.req.KonwAgeReq;
import com.dorrotor.base_lib.net.req.KonwListReqParams;
import com.dorrotor.base_lib.net.req.KonwTagReqParams;
import com.dorrotor.base_lib.net.req.ParentingNeedRequestParams;
import com.dorrotor.base_lib.net.res.IndexResponse;
import com.dorrotor.base_lib.net.res.KnowListResponse;
import com.dorrotor.base_lib.net.res.parentingneed.ParentingNeedResponseBean;

import io.reactivex.Observable;

import java.util.ArrayList;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ParentingService {

    /**
     * konwTagIndex and konwAgeTagIndex both yield ArrayList<KonwTagBean>; they differ only in
     * request type and path.
     */
    @POST("content/tag/list")
    Observable<BaseResponse<ArrayList<KonwTagBean>>> konwTagIndex(@Body KonwTagReqParams reqParams);

    @POST("content/tag/age/stage")
    Observable<BaseResponse<ArrayList<KonwTagBean>>> konwAgeTagIndex(@Body KonwAgeReq reqParams);

    /**
     * Unlike the other methods here, this Observable emits ParentingNeedResponseBean directly,
     * with no BaseResponse envelope to unwrap.
     */
    @POST("content/home/babyRearHistory")
    Observable<ParentingNeedResponseBean> getParentingNeedInfo(@Body ParentingNeedRequestParams requestParams);

    @POST("content/home/index")
    Observable<BaseResponse<IndexResponse>> homeIndex(@Body HomeIndexReq homeIndexReq);

    @POST("content/home/babyRearList")
    Observable<BaseResponse<KnowListResponse>> konwListIndex(@Body KonwListReqParams konwListParams);

}
