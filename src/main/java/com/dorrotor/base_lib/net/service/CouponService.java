/*
 * Declares the Retrofit endpoints for coupons, fission sharing, banners, popups, gift cards,
 * group-buy popups and password coupons. Each method returns an RxJava Observable, which sends its
 * request only when subscribed and emits the body parsed into a BaseResponse around the typed
 * payload. A path that starts with a slash resolves from the host root and drops any path in the
 * base URL. A path without one is appended to the base URL's path, so the two styles here can
 * reach different prefixes. Some methods share one path and differ only in types: getBanner and
 * getExposure do, and so do fetchCoupon and robCoupon.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.FissionDetailBean;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.myBean.CouponsBean;
import com.dorrotor.base_lib.net.req.FetchCouponPacksReq;
import com.dorrotor.base_lib.net.req.FetchCouponReq;
import com.dorrotor.base_lib.net.req.FetchGroupBuyPopupCouponReq;
import com.dorrotor.base_lib.net.req.FissionDetailReq;
import com.dorrotor.base_lib.net.req.GetUserFissionReq;
import com.dorrotor.base_lib.net.req.JudgeUserReq;
import com.dorrotor.base_lib.net.req.QueryPwdCouponReq;
import com.dorrotor.base_lib.net.req.RobCouponReq;
import com.dorrotor.base_lib.net.req.ThreeOrderGiftInfoReq;
import com.dorrotor.base_lib.net.req.ThreeOrderGiftPayPopReq;
import com.dorrotor.base_lib.net.req.UnusedCouponNumReq;
import com.dorrotor.base_lib.net.req.banner.BannerReq;
import com.dorrotor.base_lib.net.req.banner.NewBannerReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.res.FetchCouponRes;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.net.res.MyCouponsResponse;
import com.dorrotor.base_lib.net.res.QueryGroupBuyPopupRes;
import com.dorrotor.base_lib.net.res.QueryPwdCouponRes;
import com.dorrotor.base_lib.net.res.RollingBarrageRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftInfoRes;
import com.dorrotor.base_lib.net.res.ThreeOrderGiftPayPopRes;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.net.res.exposure.ExposureResponse;
import com.dorrotor.base_lib.net.res.pay.PayResultNewBannerBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface CouponService {
    /**
     * The leading slash makes this resolve from the host root rather than under the base URL's
     * path.
     */
    @POST("/mall/card/user/isOldUser")
    Observable<BaseResponse<Boolean>> judgeUserOldOrNew(@Body JudgeUserReq judgeUserReq);

    /**
     * The parameter named judgeUserReq is an UnusedCouponNumReq, the same request type that
     * unusedCouponNumber_ob sends.
     */
    @POST("/mall/card/coupon/myCoupons")
    Observable<BaseResponse<MyCouponsResponse>> queryMyCoupons(@Body UnusedCouponNumReq judgeUserReq);

    /**
     * This path has no leading slash, so unlike queryMyCoupons it is appended to the base URL's
     * path; the payload is a bare Integer.
     */
    @POST("mall/card/coupon/myUnusedCouponNum")
    Observable<BaseResponse<Integer>> unusedCouponNumber_ob(@Body UnusedCouponNumReq req);

    /**
     * Both fission methods use leading-slash paths under /card/fission, so they ignore any path in
     * the base URL.
     */
    @POST("/card/fission/getUserFission")
    Observable<BaseResponse<UserFissionBean>> getUserFission(@Body GetUserFissionReq getUserFissionReq);

    /**
     * Takes a FissionDetailReq even though the parameter is named getUserFissionReq; the parameter
     * name has no effect on the request.
     */
    @POST("/card/fission/getDetailByGoods")
    Observable<BaseResponse<FissionDetailBean>> fissionDetail(@Body FissionDetailReq getUserFissionReq);

    /**
     * 获取优惠卡片列表
     *
     * @param getBannerReq
     * @return
     */
    @POST("card/banner/index")
    Observable<BaseResponse<BannerBean>> getBanner(@Body BannerReq getBannerReq);

    /**
     * Posts to the same path as getBanner with the same request type. Only the response type
     * differs, so the reply is parsed as ExposureResponse instead of BannerBean.
     */
    @POST("card/banner/index")
    Observable<BaseResponse<ExposureResponse>> getExposure(@Body BannerReq req);

    /**
     * 获取优惠弹窗
     *
     * @param req
     * @return
     */
    @POST("mall/card/popup/switch")
    Observable<BaseResponse<Boolean>> popupSwitch(@Body VoidReq req);

    /**
     * The absolute URL in the annotation replaces the base URL entirely. As a GET with no
     * parameters it sends no body, unlike popupSwitch, which posts a VoidReq.
     */
    @GET("http://www.wanandroid.com/tools/mockapi/7178/cardswitch")
    Observable<BaseResponse<Boolean>> popupSwitch2();

    /**
     * 获取三胎礼卡片信息
     *
     * @param threeOrderGiftInfoReq
     * @return
     */
    @POST("gift/userActivity/info")
    Observable<BaseResponse<ArrayList<ThreeOrderGiftInfoRes>>> getThreeOrderGiftInfo(@Body ThreeOrderGiftInfoReq threeOrderGiftInfoReq);

    /**
     * 获取三胎礼卡片弹窗信息
     *
     * @param threeOrderGiftPayPopReq
     * @return
     */
    @POST("gift/pay/popwin")
    Observable<BaseResponse<ThreeOrderGiftPayPopRes>> getThreeOrderGiftPayPopInfo(@Body ThreeOrderGiftPayPopReq threeOrderGiftPayPopReq);

    /**
     * 获取优惠券包
     *
     * @param fetchCouponPacksReq
     * @return
     */
    @POST("mall/card/packs/fetch")
    Observable<BaseResponse<List<FetchCouponRes>>> fetchCouponPacks(@Body FetchCouponPacksReq fetchCouponPacksReq);

    /**
     * 领取优惠券
     *
     * @param fetchCouponReq
     * @return
     */
    @POST("mall/card/coupon/fetch")
    Observable<BaseResponse<FetchCouponRes>> fetchCoupon(@Body FetchCouponReq fetchCouponReq);

    /**
     * 查询当前商品是否有拼团
     *
     * @param voidReq
     * @return
     */
    @POST("groupbuypopup/v2/query")
    Observable<BaseResponse<QueryGroupBuyPopupRes>> queryGroupBuyPopup(@Body VoidReq voidReq);

    /**
     * Returns the same FetchGroupBuyPopupCouponRes as fetchGroupBuyPopupCoupon, but its request is
     * a VoidReq rather than a FetchGroupBuyPopupCouponReq.
     */
    @POST("groupbuypopup/v2/getUserGroupBuyV2Coupon")
    Observable<BaseResponse<FetchGroupBuyPopupCouponRes>> getUserGroupBuyV2Coupon(@Body VoidReq voidReq);
    /**
     * 拼团获取优惠券
     *
     * @param fetchGroupBuyPopupCouponReq
     * @return
     */
    @POST("groupbuypopup/v2/fetchCoupon")
    Observable<BaseResponse<FetchGroupBuyPopupCouponRes>> fetchGroupBuyPopupCoupon(@Body FetchGroupBuyPopupCouponReq fetchGroupBuyPopupCouponReq);

    /**
     * 获取拼团滚动弹幕
     *
     * @param voidReq
     * @return
     */
    @POST("mall/group/buy/v2/rollingBarrage")
    Observable<BaseResponse<List<RollingBarrageRes>>> rollingBarrage(@Body VoidReq voidReq);

    /**
     * 查询口令可领优惠券列表
     *
     * @param voidReq
     * @return
     */
    @POST("pwdCoupon/query")
    Observable<BaseResponse<QueryPwdCouponRes>> queryPwdCoupon(@Body QueryPwdCouponReq voidReq);

    /**
     * 口令优惠券领取
     *  @param req
     * @return*/
    @POST("mall/card/coupon/fetch")
    Observable<BaseResponse<CouponsBean>> robCoupon(@Body RobCouponReq req);

    /**
     * The list comes back as an ArrayList rather than a List, so callers can use ArrayList methods
     * without a cast; the path has no leading slash.
     */
    @POST("new/banner/get")
    Observable<BaseResponse<ArrayList<PayResultNewBannerBean>>> getPayResultNewBanner(@Body NewBannerReq req);
}
