/*
 * Top-level request functions for the live service; the JvmName annotation lets Java code call
 * them as static methods of LiveModel. Each function fetches liveService from ServiceFactory on
 * every call, passes a request and composes a transformer from RxHelper. Most use handleResult and
 * emit the data type directly. plusTrend, plusPlayNum, endLive and startLive use io2MainThread and
 * emit the whole BaseResponse<Void>, so callers receive the response wrapper itself. Nothing is
 * cached between calls, and queryLiveGoodsList, getUserSign and isCanaryUser build their own
 * request objects instead of taking one.
 */
@file:JvmName("LiveModel")

package com.dorrotor.base_lib.model

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.base.BaseListResponse
import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.helper.RxHelper.handleResult
import com.dorrotor.base_lib.net.live.EndLiveReq
import com.dorrotor.base_lib.net.live.GetUserSignReq
import com.dorrotor.base_lib.net.live.IsLiveOwnerReq
import com.dorrotor.base_lib.net.live.IsLiveOwnerRes
import com.dorrotor.base_lib.net.live.IsLiveTimeReq
import com.dorrotor.base_lib.net.live.IsLiveTimeRes
import com.dorrotor.base_lib.net.live.LiveCouPonReq
import com.dorrotor.base_lib.net.live.LiveCouponBean
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserReq
import com.dorrotor.base_lib.net.live.LiveIsCanaryUserResponse
import com.dorrotor.base_lib.net.live.LivePlayBean
import com.dorrotor.base_lib.net.live.LivePushBean
import com.dorrotor.base_lib.net.live.PushDetailReq
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListReq
import com.dorrotor.base_lib.net.live.QueryLiveListByOwnerReq
import com.dorrotor.base_lib.net.live.QueryLiveListByOwnerRes
import com.dorrotor.base_lib.net.live.QueryLiveListByUserReq
import com.dorrotor.base_lib.net.live.StartLiveReq
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.LoginUtils

import io.reactivex.Observable

/**
 * 查询直播间的商品列表
 */
fun queryLiveGoodsList(liveId: Long): Observable<QueryLiveGoodsListBean> {
    // Only the live id is set; the request is built here so callers pass a plain Long.
    val req = QueryLiveGoodsListReq(liveId)
    return ServiceFactory.getServiceFactory().liveService.queryLiveGoodsList(req).compose(handleResult())
}

/**
 * Emits the BaseListResponse wrapper rather than a bare list; queryLiveListByUser does the same
 * with LivePlayBean items.
 */
fun queryLiveListByOwner(req: QueryLiveListByOwnerReq): Observable<BaseListResponse<QueryLiveListByOwnerRes>> {
    return ServiceFactory.getServiceFactory().liveService.queryLiveListByOwner(req).compose(handleResult())
}

fun queryLiveListByUser(req: QueryLiveListByUserReq): Observable<BaseListResponse<LivePlayBean>> {
    return ServiceFactory.getServiceFactory().liveService.queryLiveListByUser(req).compose(handleResult())
}

fun plusTrend(req: PushDetailReq): Observable<BaseResponse<Void>> {
    return ServiceFactory.getServiceFactory().liveService.plusTrend(req).compose(RxHelper.io2MainThread())
}

fun plusPlayNum(req: PushDetailReq): Observable<BaseResponse<Void>> {
    return ServiceFactory.getServiceFactory().liveService.plusPlayNum(req).compose(RxHelper.io2MainThread())
}

/**
 * Takes the same PushDetailReq type as plusTrend, plusPlayNum and pushDetail, so one request
 * object can serve all four.
 */
fun queryLiveRoom(req: PushDetailReq): Observable<LivePlayBean> {
    return ServiceFactory.getServiceFactory().liveService.queryLiveRoom(req).compose(handleResult())
}

/*
* 最新直播卡券
* */
fun getNewestCoupon(req: LiveCouPonReq): Observable<LiveCouponBean> {
    return ServiceFactory.getServiceFactory().liveService.getNewestCoupon(req).compose(handleResult())
}

/*
* 订阅/取消订阅直播
* */
fun subscribeLivePlay(req: LiveCouPonReq, isSubscribe: Boolean): Observable<Boolean> {
    // The flag picks the endpoint: true calls subscribeLivePlay and false calls
    // unsubscribeLivePlay, both sent the same request and emitting a Boolean.
    return if (isSubscribe) {
        ServiceFactory.getServiceFactory().liveService.subscribeLivePlay(req).compose(handleResult())
    } else {
        ServiceFactory.getServiceFactory().liveService.unsubscribeLivePlay(req).compose(handleResult())
    }
}

/*
* 是否是直播间主播
* */
fun isLiveOwner(req: IsLiveOwnerReq): Observable<IsLiveOwnerRes> {
    return ServiceFactory.getServiceFactory().liveService.isLiveOwner(req).compose(handleResult())
}

/*
* 主播开播是否在直播时间内
* */
fun isLiveTime(req: IsLiveTimeReq): Observable<IsLiveTimeRes> {
    return ServiceFactory.getServiceFactory().liveService.isLiveTime(req).compose(handleResult())
}

/*
* 主播关闭直播间
* */
fun endLive(req: EndLiveReq): Observable<BaseResponse<Void>> {
    return ServiceFactory.getServiceFactory().liveService.endLive(req).compose(RxHelper.io2MainThread())
}


/**
 * 主播开播
 */
fun startLive(req: StartLiveReq): Observable<BaseResponse<Void>> {
    return ServiceFactory.getServiceFactory().liveService.startLive(req).compose(RxHelper.io2MainThread())
}

/*
* 直播详情推送
* */
fun pushDetail(req: PushDetailReq): Observable<LivePushBean> {
    return ServiceFactory.getServiceFactory().liveService.pushDetail(req).compose(handleResult())
}

fun getUserSign(): Observable<String> {
    val req = GetUserSignReq()
    // A logged-in user is identified by userId alone; otherwise the Android ID from the
    // application context goes into deviceId and userId keeps the request's default.
    if (LoginUtils.isLogin()) {
        req.userId = LoginUtils.getUserId()
    } else {
        req.deviceId = DeviceUtils.getAndroidId(BaseApplication.appContext)
    }
    LoginUtils.isLogin()
    return ServiceFactory.getServiceFactory().liveService.getUserSign(req).compose(handleResult())
}

/**
 * 是否是内测用户
 */
fun isCanaryUser(): Observable<LiveIsCanaryUserResponse> {
    // No fields are set on the request here, so it carries only what LiveIsCanaryUserReq holds by
    // default.
    val req = LiveIsCanaryUserReq()
    return ServiceFactory.getServiceFactory().liveService.isCanaryUser(req).compose(handleResult())
}
