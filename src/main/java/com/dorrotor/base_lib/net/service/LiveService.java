/*
 * Retrofit interface for live rooms. Every method POSTs one request bean and returns an Observable
 * of a BaseResponse. Several calls share a request type: PushDetailReq addresses a room for the
 * trend, play-count, query and push-detail calls, and LiveCouPonReq serves the newest-coupon,
 * subscribe and unsubscribe calls.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.live.EndLiveReq;
import com.dorrotor.base_lib.net.live.GetUserSignReq;
import com.dorrotor.base_lib.net.live.IsLiveOwnerReq;
import com.dorrotor.base_lib.net.live.IsLiveOwnerRes;
import com.dorrotor.base_lib.net.live.IsLiveTimeReq;
import com.dorrotor.base_lib.net.live.IsLiveTimeRes;
import com.dorrotor.base_lib.net.live.LiveCouPonReq;
import com.dorrotor.base_lib.net.live.LiveCouponBean;
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserReq;
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserResponse;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.net.live.LivePushBean;
import com.dorrotor.base_lib.net.live.PushDetailReq;
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean;
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListReq;
import com.dorrotor.base_lib.net.live.QueryLiveListByOwnerReq;
import com.dorrotor.base_lib.net.live.QueryLiveListByOwnerRes;
import com.dorrotor.base_lib.net.live.QueryLiveListByUserReq;
import com.dorrotor.base_lib.net.live.StartLiveReq;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit service for live rooms: lists, room details, goods, coupons, subscriptions and the live SDK sign. */
public interface LiveService {

    @POST("/live/goods/list")
    Observable<BaseResponse<QueryLiveGoodsListBean>> queryLiveGoodsList(@Body QueryLiveGoodsListReq req);

    /**
     * Lists are wrapped twice: BaseListResponse inside BaseResponse, so callers unwrap both
     * layers.
     */
    @POST("/live/list/owner")
    Observable<BaseResponse<BaseListResponse<QueryLiveListByOwnerRes>>> queryLiveListByOwner(@Body QueryLiveListByOwnerReq req);

    @POST("/live/list/user")
    Observable<BaseResponse<BaseListResponse<LivePlayBean>>> queryLiveListByUser(@Body QueryLiveListByUserReq req);

    /**
     * Void data means the answer carries only the BaseResponse status, so success is read from
     * that wrapper alone.
     */
    @POST("/live/room/plusTrend")
    Observable<BaseResponse<Void>> plusTrend(@Body PushDetailReq req);

    @POST("/live/room/plusPlayNum")
    Observable<BaseResponse<Void>> plusPlayNum(@Body PushDetailReq req);

    /**
     * Returns the same LivePlayBean type as the items of the user list, so one bean serves both
     * the list and the single room.
     */
    @POST("/live/room/query")
    Observable<BaseResponse<LivePlayBean>> queryLiveRoom(@Body PushDetailReq req);

    @POST("/live/coupon/newest")
    Observable<BaseResponse<LiveCouponBean>> getNewestCoupon(@Body LiveCouPonReq req);

    /**
     * The answer is a Boolean, and subscribing and unsubscribing take the same request bean as the
     * coupon call.
     */
    @POST("/live/subscribe")
    Observable<BaseResponse<Boolean>> subscribeLivePlay(@Body LiveCouPonReq req);

    @POST("/live/unsubscribe")
    Observable<BaseResponse<Boolean>> unsubscribeLivePlay(@Body LiveCouPonReq req);

    @POST("/live/isOwner")
    Observable<BaseResponse<IsLiveOwnerRes>> isLiveOwner(@Body IsLiveOwnerReq req);

    @POST("/live/isLiveTime")
    Observable<BaseResponse<IsLiveTimeRes>> isLiveTime(@Body IsLiveTimeReq req);

    /**
     * Ending and starting a room both answer with Void, so callers learn only whether the call
     * succeeded.
     */
    @POST("/live/room/end")
    Observable<BaseResponse<Void>> endLive(@Body EndLiveReq req);

    @POST("/live/room/start")
    Observable<BaseResponse<Void>> startLive(@Body StartLiveReq req);

    @POST("/live/push/detail")
    Observable<BaseResponse<LivePushBean>> pushDetail(@Body PushDetailReq req);

    /**
     * The sign comes back as a bare String inside BaseResponse.
     */
    @POST("/live/user/sign")
    Observable<BaseResponse<String>> getUserSign(@Body GetUserSignReq req);

    @POST("/live/user/isCanary")
    Observable<BaseResponse<LiveIsCanaryUserResponse>> isCanaryUser(@Body LiveIsCanaryUserReq req);
}
