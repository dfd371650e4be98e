/*
 * Declares the Retrofit endpoints for goods recommendations, goods detail, micro pages, home
 * navigation bar goods, daily new goods and gray-user checks. Every method returns an Observable
 * of BaseResponse that sends its request only on subscription. Several GET methods carry absolute
 * URLs in their annotations. These bypass the configured base URL and take no parameters. Paths
 * with a leading slash resolve from the host root, while the rest are appended to the base URL's
 * path.
 */
package com.dorrotor.base_lib.net.service;

import com.google.gson.JsonObject;
import com.dorrotor.base_lib.bean.ExposurePageVo;
import com.dorrotor.base_lib.bean.MicroPageVo;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.goods.AlgoGoodsMonthAgeRecReq;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommend1Req;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendReq;
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean;
import com.dorrotor.base_lib.net.goods.GoodsDataBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.net.goods.GoodsDetailReq;
import com.dorrotor.base_lib.net.goods.GoodsNewUserReq;
import com.dorrotor.base_lib.net.goods.PaymentGoodsRecommendReq;
import com.dorrotor.base_lib.net.req.DailyNewHistoryReq;
import com.dorrotor.base_lib.net.req.DailyNewTodayReq;
import com.dorrotor.base_lib.net.req.NavBarMakeUpGoodsReq;
import com.dorrotor.base_lib.net.req.QueryMicroPageByAppTypeReq;
import com.dorrotor.base_lib.net.req.QueryMicroPageByPageIdReq;
import com.dorrotor.base_lib.net.req.UserGrayQueryReq;
import com.dorrotor.base_lib.net.res.DailyNewHistoryRes;
import com.dorrotor.base_lib.net.res.DailyNewListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface GoodsService {

    @POST("/algo/goods/monthAgeRec")
    Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> algoGoodsMonthAgeRec(@Body AlgoGoodsMonthAgeRecReq req);

    /**
     * Shares its path with algoGoodsRecommend1. This variant sends an AlgoGoodsRecommendReq and
     * parses each list item as AlgoGoodsRecommendBean.
     */
    @POST("/algo/goods/recommend")
    Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> algoGoodsRecommend(@Body AlgoGoodsRecommendReq req);

    /**
     * Same path as algoGoodsRecommend, but it sends an AlgoGoodsRecommend1Req and parses items as
     * AllTypeGoodsBean. The server's fields are matched against whichever bean the caller picks.
     */
    @POST("/algo/goods/recommend")
    Observable<BaseResponse<List<AllTypeGoodsBean>>> algoGoodsRecommend1(@Body AlgoGoodsRecommend1Req req);

    @POST("/algo/goods/paymentRec")
    Observable<BaseResponse<List<AlgoGoodsRecommendBean>>> paymentGoodsRecommend(@Body PaymentGoodsRecommendReq req);

    @POST("/goods/detail")
    Observable<BaseResponse<GoodsDetailBean>> goodsDetail(@Body GoodsDetailReq req);

    @POST("/goods/micro_page/app")
    Observable<BaseResponse<MicroPageVo>> queryMicroPageByAppType(@Body QueryMicroPageByAppTypeReq req);

    /**
     * Yields the same MicroPageVo as queryMicroPageByAppType; the two differ only in request type
     * and path.
     */
    @POST("/goods/micro_page/query")
    Observable<BaseResponse<MicroPageVo>> queryMicroPageByPageId(@Body QueryMicroPageByPageIdReq req);


    @POST("algo/goods/getHomePageNavBarRecGoods")
    Observable<BaseResponse<GoodsDataBean>> loadHomePageNavBarData(@Body NavBarMakeUpGoodsReq req);

    /**
     * Uses the same request type and GoodsDataBean response as loadHomePageNavBarData, differing
     * only in path.
     */
    @POST("algo/goods/getHomePageNavBarMakeUpGoods")
    Observable<BaseResponse<GoodsDataBean>> loadAdditionalHomePageNavBarData(@Body NavBarMakeUpGoodsReq req);

    /**
     * The absolute URL replaces the base URL, and no parameter or body is sent.
     */
    @GET("https://www.easy-mock.com/mock/5cc2a5f11e7cb75300ba3805/example_copy/baoguang#!method=get")
    Observable<BaseResponse<ExposurePageVo>> getExposureJson();

    @POST("/goods/micro_page/isNewUser")
    Observable<BaseResponse<Boolean>> isNewUser(@Body GoodsNewUserReq req);

    /**
     * Posts a UserGrayQueryReq. userGrayQuery2 returns the same Boolean payload from a
     * parameterless GET to an absolute URL.
     */
    @POST("/user/gray/query")
    Observable<BaseResponse<Boolean>> userGrayQuery(@Body UserGrayQueryReq req);

    @POST("goods/daily_new/today")
    Observable<BaseResponse<DailyNewListBean>> dailyNewToday(@Body DailyNewTodayReq req);

    @POST("goods/daily_new/history")
    Observable<BaseResponse<DailyNewHistoryRes>> dailyNewHistory(@Body DailyNewHistoryReq req);

    /**
     * This and the other queryDebug methods parse the payload as a raw JsonObject, which leaves
     * field extraction to the caller.
     */
    @GET("http://www.wanandroid.com/tools/mockapi/7178/action")
    Observable<BaseResponse<JsonObject>> queryDebugAciton();

    @GET("http://www.wanandroid.com/tools/mockapi/7178/gray")
    Observable<BaseResponse<Boolean>> userGrayQuery2();

    @GET("https://www.easy-mock.com/mock/5cc1a860398e3006e2d8bac7/expo/micro_coupon")
    Observable<BaseResponse<JsonObject>> queryDebugCouponList();

    @GET("http://www.wanandroid.com/tools/mockapi/7178/bottomrecommend")
    Observable<BaseResponse<JsonObject>> queryDebugbottomrecommend();

    @GET("https://mock-server.example/micro_live_notice")
    Observable<BaseResponse<JsonObject>> queryDebugLiveNotice();

    @GET("http://www.wanandroid.com/tools/mockapi/7178/limitbuy")
    Observable<BaseResponse<JsonObject>> queryDebuglimitbuy();
}
