/*
 * Declares, as a Retrofit interface, the HTTP endpoints behind these parenting-content features:
 * solid-food recipes, the baby wiki, paid columns with group buys, coupons and comments,
 * early-education courses and music, the baby profile, and ratings. Retrofit turns each method
 * into one request, serialising the @Body argument as the request body. Replies are mostly wrapped
 * in BaseResponse, with a few typed as VoidResponse, IntroductionSettingRes or a raw JsonArray.
 * Every method returns an RxJava 2 Observable, so no request goes out until a caller subscribes.
 * Two methods fill a path segment, so isNewWiki 103 posts to education/103/childRearing/node/list,
 * and getEssenceData takes its whole address from its @Url argument.
 */
package com.dorrotor.base_lib.net.service;

import com.google.gson.JsonArray;
import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.bean.BuyKnowledgeBean;
import com.dorrotor.base_lib.bean.ColumnGoodsRelationBean;
import com.dorrotor.base_lib.bean.GroupBuyInfoBean;
import com.dorrotor.base_lib.bean.KnowledgeBean;
import com.dorrotor.base_lib.bean.KnowledgeCommentBean;
import com.dorrotor.base_lib.bean.KnowledgeConciseBean;
import com.dorrotor.base_lib.bean.PlayAuthBean;
import com.dorrotor.base_lib.bean.ProgressingGroupBuy;
import com.dorrotor.base_lib.bean.UpdatePlayPrecentInfoBean;
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodItemVO;
import com.dorrotor.base_lib.net.base.BaseKnowledgeListResponse;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.common.CommonPageQueryReq;
import com.dorrotor.base_lib.net.fushimicropage.MicroFuShiDataBean;
import com.dorrotor.base_lib.net.fushimicropage.MicroPageFuShiReq;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.net.myBean.EarlyCourseRelatedMusicReq;
import com.dorrotor.base_lib.net.myBean.EarlyMusicRelatedCourseBean;
import com.dorrotor.base_lib.net.myBean.EarlyMusicRelatedCourseReq;
import com.dorrotor.base_lib.net.req.AddBabyInfoReqParams;
import com.dorrotor.base_lib.net.req.BabyInfoReq;
import com.dorrotor.base_lib.net.req.BarrageListReq;
import com.dorrotor.base_lib.net.req.BuyKnowledgeReq;
import com.dorrotor.base_lib.net.req.CheckReportReq;
import com.dorrotor.base_lib.net.req.ChildRearingCollectNumReq;
import com.dorrotor.base_lib.net.req.ColumnGoodsRelationReq;
import com.dorrotor.base_lib.net.req.CommodityListReq;
import com.dorrotor.base_lib.net.req.CommonConfigReq;
import com.dorrotor.base_lib.net.req.EarlyCourseSymbolReq;
import com.dorrotor.base_lib.net.req.GetCourseSeckillInfoReq;
import com.dorrotor.base_lib.net.req.GetDiscountReq;
import com.dorrotor.base_lib.net.req.GetGoodsInfoReq;
import com.dorrotor.base_lib.net.req.GetPlayListReq;
import com.dorrotor.base_lib.net.req.GetSourcePlayAuthReq;
import com.dorrotor.base_lib.net.req.GroupBuyInfoReq;
import com.dorrotor.base_lib.net.req.KnowledgeAddCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeCommentListReq;
import com.dorrotor.base_lib.net.req.KnowledgeCouponReq;
import com.dorrotor.base_lib.net.req.KnowledgeRemoveCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeReplyCommentReq;
import com.dorrotor.base_lib.net.req.KnowledgeUpdateAgreeReq;
import com.dorrotor.base_lib.net.req.QueryAskDetailReq;
import com.dorrotor.base_lib.net.req.QueryGroupBuyReq;
import com.dorrotor.base_lib.net.req.QueryLastestSubscription;
import com.dorrotor.base_lib.net.req.QueryNgmmLoreReq;
import com.dorrotor.base_lib.net.req.SearchListKonwReqParams;
import com.dorrotor.base_lib.net.req.SearchSolidFoodReqParams;
import com.dorrotor.base_lib.net.req.UpdatePlayPrecentReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.birthstatus.GetBabyAgeDescReq;
import com.dorrotor.base_lib.net.req.birthstatus.GetUserBabyInfoRes;
import com.dorrotor.base_lib.net.req.birthstatus.MergeBabyReq;
import com.dorrotor.base_lib.net.req.birthstatus.SetUserBabyInfoReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthForVisitorReq;
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq;
import com.dorrotor.base_lib.net.req.educationnew.ExamResultReq;
import com.dorrotor.base_lib.net.req.educationnew.MonthCourseReq;
import com.dorrotor.base_lib.net.req.educationnew.MonthExamReq;
import com.dorrotor.base_lib.net.req.educationnew.MotherCourseReq;
import com.dorrotor.base_lib.net.req.educationnew.PlayProgressReq;
import com.dorrotor.base_lib.net.req.educationnew.UserStatusReq;
import com.dorrotor.base_lib.net.req.educationnew.WeekCourseReq;
import com.dorrotor.base_lib.net.req.learn.BabyCareCourseDetailReq;
import com.dorrotor.base_lib.net.req.learn.CourseListIndexReq;
import com.dorrotor.base_lib.net.req.learn.CourseTeachItemReq;
import com.dorrotor.base_lib.net.req.learn.CourseTeachItems;
import com.dorrotor.base_lib.net.req.learn.IsLikeEarlyMusicReq;
import com.dorrotor.base_lib.net.req.learn.LearnCourseReq;
import com.dorrotor.base_lib.net.req.learn.LearnEarlyBabyCareCourseReq;
import com.dorrotor.base_lib.net.req.learn.LearnGamListReq;
import com.dorrotor.base_lib.net.req.learn.LearnMusicLikeReq;
import com.dorrotor.base_lib.net.req.learn.LikeCourseReq;
import com.dorrotor.base_lib.net.req.learn.LikeEarlyBabyCareCourseReq;
import com.dorrotor.base_lib.net.req.learn.LikeEarlyMusicReq;
import com.dorrotor.base_lib.net.req.learn.PageQueryMusicReq;
import com.dorrotor.base_lib.net.req.learn.UpdateIntroductionSettingReq;
import com.dorrotor.base_lib.net.req.nico60.GetNgmmLoreListReq;
import com.dorrotor.base_lib.net.req.nico60.MicroHomeloreReq;
import com.dorrotor.base_lib.net.req.nico60.NgmmLoreListReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseAskDetailReq;
import com.dorrotor.base_lib.net.req.nico60.PraiseReq;
import com.dorrotor.base_lib.net.req.purchased.QueryKnowledgeRecommendReq;
import com.dorrotor.base_lib.net.req.solidfood.DetailedTitleRes;
import com.dorrotor.base_lib.net.req.solidfood.FuShiHomeListReq;
import com.dorrotor.base_lib.net.req.solidfood.GetTagCategoryListReq;
import com.dorrotor.base_lib.net.req.solidfood.GoodsVO;
import com.dorrotor.base_lib.net.req.solidfood.QueryRecommendGoodsListRes;
import com.dorrotor.base_lib.net.req.solidfood.SolidFoodsHomeReq;
import com.dorrotor.base_lib.net.req.vote.GetRateInfoReq;
import com.dorrotor.base_lib.net.req.vote.RateReq;
import com.dorrotor.base_lib.net.req.wiki.WikiPageQueryReq;
import com.dorrotor.base_lib.net.res.CheckReportRes;
import com.dorrotor.base_lib.net.res.CollectKnowListResponse;
import com.dorrotor.base_lib.net.res.GetBabyAgeDescRes;
import com.dorrotor.base_lib.net.res.GetCourseSeckillInfoRes;
import com.dorrotor.base_lib.net.res.KnowFoodListResponse;
import com.dorrotor.base_lib.net.res.KnowledgeCouponsResponse;
import com.dorrotor.base_lib.net.res.LastestSubscriptionsRes;
import com.dorrotor.base_lib.net.res.MicroPageEarlyLearningRes;
import com.dorrotor.base_lib.net.res.PlayListBean;
import com.dorrotor.base_lib.net.res.QueryAskDetailBean;
import com.dorrotor.base_lib.net.res.QueryNgmmLoreRes;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes;
import com.dorrotor.base_lib.net.res.learn.BabyCareCourseDetailRes;
import com.dorrotor.base_lib.net.res.learn.CourseListIndexRes;
import com.dorrotor.base_lib.net.res.learn.EarlyFirstLessonRes;
import com.dorrotor.base_lib.net.res.learn.EarlyTaskStatisticsRes;
import com.dorrotor.base_lib.net.res.learn.IntroductionSettingRes;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.net.res.learn.LearnMusicBean;
import com.dorrotor.base_lib.net.res.learn.MusicVenueIndexBean;
import com.dorrotor.base_lib.net.res.learn.MusicVenueIndexReq;
import com.dorrotor.base_lib.net.res.nico60.GetNgmmLoreListRes;
import com.dorrotor.base_lib.net.res.nico60.HomeLoreRes;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.net.res.purchased.GetStudyDaysRes;
import com.dorrotor.base_lib.net.res.purchased.LatestPurchaseRes;
import com.dorrotor.base_lib.net.res.purchased.PageQueryAllSubscriptionsRes;
import com.dorrotor.base_lib.net.res.purchased.QueryKnowledgeRecommendRes;
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes;
import com.dorrotor.base_lib.net.res.purchased.TryLearnRecentlyRes;
import com.dorrotor.base_lib.net.res.solidfood.CookBookListResponse;
import com.dorrotor.base_lib.net.res.solidfood.GetTagCategoryListRes;
import com.dorrotor.base_lib.net.res.solidfood.MyCollectBean;
import com.dorrotor.base_lib.net.res.solidfood.PageQueryFeedSourceListRes;
import com.dorrotor.base_lib.net.res.solidfood.RecipeDetailRes;
import com.dorrotor.base_lib.net.res.solidfood.RecipeRecommendListRes;
import com.dorrotor.base_lib.net.res.solidfood.SolidFoodSearchBean;
import com.dorrotor.base_lib.net.res.solidfood.SolidFoodsHomeRes;
import com.dorrotor.base_lib.net.res.vote.GetRateInfoRes;
import com.dorrotor.base_lib.net.res.vote.RateRes;
import com.dorrotor.base_lib.net.res.wiki.WikiPageQueryRes;
import com.dorrotor.base_lib.net.seriescourse.neweducation.EducationMonthCourseBean;
import com.dorrotor.base_lib.net.seriescourse.neweducation.EducationMonthExamBean;
import com.dorrotor.base_lib.net.seriescourse.neweducation.EducationMotherCourseBean;
import com.dorrotor.base_lib.net.seriescourse.neweducation.EducationTimetable;
import com.dorrotor.base_lib.net.seriescourse.neweducation.EducationWeekCourseBean;
import com.dorrotor.base_lib.net.seriescourse.neweducation.UserStatusBean;
import com.dorrotor.base_lib.net.seriescourse.pinda.SeriesCourseBabyReq;
import com.dorrotor.base_lib.net.seriescourse.pinda.SeriesCourseLevel1Req;
import com.dorrotor.base_lib.net.seriescourse.pinda.SeriesCourseLevel2Req;
import com.dorrotor.base_lib.net.seriescourse.pinda.SeriesCourseLevel3Req;
import com.dorrotor.base_lib.net.seriescourse.pinda.SeriesCourseSubscriptionInfoReq;
import com.dorrotor.base_lib.net.seriescourse.pinda.babyinfo.SeriesCourseBabyInfoBean;
import com.dorrotor.base_lib.net.seriescourse.pinda.level1.SeriesCourseLevel1Bean;
import com.dorrotor.base_lib.net.seriescourse.pinda.level1.SeriesCourseSubscriptionInfoResponse;
import com.dorrotor.base_lib.net.seriescourse.pinda.level2.SeriesCourseLevel2DataBean;
import com.dorrotor.base_lib.net.seriescourse.pinda.level3.SeriesCourseLevel3DataBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface KnowledgeService {


    /**
     * Sends the CheckReportReq as the JSON body and emits a single BaseResponse<CheckReportRes>. A
     * non-2xx status or a body that fails to parse reaches the subscriber through onError, so
     * callers must handle both that path and an error carried inside the wrapper. Each new
     * subscription posts the check again.
     */
    @POST("education/300/supervision/report/check")
    Observable<BaseResponse<CheckReportRes>> checkReport(@Body CheckReportReq checkReportReq);

    /**
     * The path has no leading slash, so it is appended to the base URL's path. With a base path of
     * /api/, for example, this becomes /api/solidfoods/search, while the slash-prefixed homelore
     * path below becomes /solidfoods/homelore. The reply nests a BaseListResponse page of
     * SolidFoodSearchBean inside BaseResponse, so callers unwrap two levels to reach the items.
     * The same request class also pages the recipe and wiki collection lists.
     */
    @POST("solidfoods/search")
    Observable<BaseResponse<BaseListResponse<SolidFoodSearchBean>>> searchKonwFoodListIndex(@Body SearchSolidFoodReqParams searchSolidFoodReqParams);

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segment of the base URL. Moving it under a base path therefore means removing the slash, not
     * changing the base URL. The SolidFoodsHomeReq body is the same type that tagCategoryList
     * sends, so one request object can feed both calls.
     */
    @POST("/solidfoods/homelore")
    Observable<BaseResponse<SolidFoodsHomeRes>> solidFoodsHomelore(@Body SolidFoodsHomeReq req);

    /**
     * Sends the same SolidFoodsHomeReq as homelore but decodes the reply as CookBookListResponse.
     * It is a different endpoint from getTagCategoryList further down, which posts a
     * GetTagCategoryListReq to /solidfoods/getTagCategoryList and returns GetTagCategoryListRes.
     * The two are not interchangeable, because their bodies and result types differ.
     */
    @POST("/solidfoods/tagCategoryList")
    Observable<BaseResponse<CookBookListResponse>> solidFoodstagCategoryList(@Body SolidFoodsHomeReq req);

    //知识百科搜索接口
    @POST("education/{isNewWiki}/childRearing/node/list")
    Observable<BaseResponse<KnowFoodListResponse>> searchKonwListIndex(@Path("isNewWiki") int isNewWiki,@Body SearchListKonwReqParams searchListKonwReqParams);
    //知识百科搜索 feed流
    @POST("education/103/parentingwiki/feed/pageQuery")
    Observable<BaseResponse<BaseListResponse<WikiPageQueryRes>>> getWikiStreamData(@Body WikiPageQueryReq wikiPageQueryReq);


    //收藏食谱的列表接口
    @POST("education/101/childRearing/usercollection/detail")
    Observable<BaseResponse<BaseListResponse<MyCollectBean>>> colectFoodListIndex(@Body SearchSolidFoodReqParams searchSolidFoodReqParams);
    //收藏的总数接口
    @POST("education/101/childRearing/usercollection/countItem")
    Observable<BaseResponse<Integer>> colectFoodNum(@Body ChildRearingCollectNumReq req);

    //收藏宝宝百科的列表
    @POST("education/103/childRearing/usercollection/detail")
    Observable<BaseResponse<CollectKnowListResponse>> colectKnowListIndex(@Body SearchSolidFoodReqParams searchSolidFoodReqParams);
    //收藏的总数接口
    @POST("education/103/childRearing/usercollection/countItem")
    Observable<BaseResponse<Integer>> colectBaikeNum(@Body ChildRearingCollectNumReq req);

    //=====================我的拼单=====================

    //查询活动进度列信息
    @POST("knowledge/commodityRelation/getCommodityRelation")
    Observable<BaseResponse<ColumnGoodsRelationBean>> getCommodityRelation(@Body ColumnGoodsRelationReq columnGoodsRelationReq);

    //查看该专栏下商品列表接口
    @POST("knowledge/commodityRelation/pageQueryCommodityRelationByGoodsId")
    Observable<BaseResponse<BaseKnowledgeListResponse<KnowledgeConciseBean>>> queryCommodityList(@Body CommodityListReq commodityListReq);

    //查看进行中的拼团列表
    @POST("knowledge/group/pageQueryGroupBuy")
    Observable<BaseResponse<ProgressingGroupBuy>> queryGroupBuy(@Body QueryGroupBuyReq queryGroupBuyReq);

    //查询拼单详情
    @POST("knowledge/group/detail")
    Observable<BaseResponse<GroupBuyInfoBean>> queryGroupBuyInfo(@Body GroupBuyInfoReq infoReq);

    //拼团弹幕列表
    @POST("knowledge/group/barrageList")
    Observable<BaseResponse<List<BarrageListItemBean>>> barrageList(@Body BarrageListReq barrageListReq);

    //查询新专栏商品详情
    @POST("knowledge/commodity/getCommodityById")
    Observable<BaseResponse<KnowledgeBean>> getGoodsInfo_Ob(@Body GetGoodsInfoReq getGoodsInfoReq);

    //查看所有优惠券
    @POST("knowledge/coupon/pageQueryCoupon")
    Observable<BaseResponse<KnowledgeCouponsResponse>> queryMyCoupons(@Body KnowledgeCouponReq knowledgeCommentListReq);

    //根据优惠券获取优惠后的价格
    @POST("knowledge/coupon/calculationCoupon")
    Observable<BaseResponse<Long>> getDiscount(@Body GetDiscountReq getDiscountReq);

    /**
     * 领钱专项判断页新增接口
     */
    @GET("http://www.wanandroid.com/tools/mockapi/7178/knowledgeswitch")
    Observable<BaseResponse<Boolean>> popupSwitch2();

    /**
     * Posts an empty VoidReq body and emits a Boolean flag inside BaseResponse. It sits next to
     * popupSwitch2, which reads the same kind of flag with a body-less GET to a fixed absolute
     * address that ignores the base URL. Which of the two a caller subscribes to decides where the
     * flag comes from, and both share the same result type.
     */
    @POST("knowledge/popup/switch")
    Observable<BaseResponse<Boolean>> popupSwitch(@Body VoidReq voidReq);

    /**
     * 专栏下单
     */
    @POST("knowledge/commodity/buyKnowledge")
    Observable<BaseResponse<BuyKnowledgeBean>> buyKnowledge(@Body BuyKnowledgeReq buyKnowledgeReq);


    /**
     * 查看评论
     */
    @POST("knowledge/comment/pageQueryKnowledgeComment")
    Observable<BaseResponse<BaseKnowledgeListResponse<KnowledgeCommentBean>>> queryKnowledgeCommentList(@Body KnowledgeCommentListReq knowledgeCommentListReq) ;

    /**
     * 添加评论
     */
    @POST("knowledge/comment/addComment")
    Observable<BaseResponse<Long>> addComment(@Body KnowledgeAddCommentReq knowledgeAddCommentReq);

    /**
     * 回复评论
     */
    @POST("knowledge/comment/replyComment")
    Observable<BaseResponse<Long>> replyComment(@Body KnowledgeReplyCommentReq knowledgeReplyCommentReq);

    /**
     * 删除评论
     */
    @POST("knowledge/comment/deleteComment")
    Observable<BaseResponse<Boolean>> removeComment(@Body KnowledgeRemoveCommentReq knowledgeRemoveCommentReq);

    /**
     * 点赞和取消
     */
    @POST("knowledge/comment/updateAgree")
    Observable<BaseResponse<Boolean>> updateAgree(@Body KnowledgeUpdateAgreeReq knowledgeUpdateAgreeReq);


    /**
     * ================公共proto===================
     */
    /**
     * 获取配置信息
     */
    @POST("education/common/config/getConfig")
    Observable<BaseResponse<String>> getCommonConfig(@Body CommonConfigReq configReq);

    /**
     * 获取回放信息
     */
    @POST("knowledge/source/getPlaylist")
    Observable<BaseResponse<PlayListBean>> getPlayList(@Body GetPlayListReq getPlayListReq);

    /**
     * 获取回放链接
     */
    @POST("knowledge/source/getSourcePlayAuth")
    Observable<BaseResponse<PlayAuthBean>> getSourcePlayAuth(@Body GetSourcePlayAuthReq getSourcePlayAuthReq);

    /**
     * 课程学习进度
     */
    @POST("knowledge/playBehavior/update")
    Observable<BaseResponse<UpdatePlayPrecentInfoBean>> updatePlayPrecent(@Body UpdatePlayPrecentReq updatePlayPrecentReq);


    /*====================在线图书馆======================*/

    /**
     * 订单购买课程回显
     */
    @POST("education/13/series/getSubscription")
    Observable<BaseResponse<SeriesCourseSubscriptionInfoResponse>> getSeriesCourseSubscription(@Body SeriesCourseSubscriptionInfoReq seriesCourseSubscriptionInfoReq);

    /**
     * 课程1阶页面接口
     */
    @POST("education/13/series/getLearningInfo")
    Observable<BaseResponse<SeriesCourseLevel1Bean>> getSeriesCourseLevel1Data(@Body SeriesCourseLevel1Req seriesCourseLevel1Req);

    /**
     * 课程2阶页面接口
     */
    @POST("education/13/series/getLearningCourseAndSourse")
    Observable<BaseResponse<SeriesCourseLevel2DataBean>> getSeriesCourseLevel2Data(@Body SeriesCourseLevel2Req seriesCourseLevel2Req);

    /**
     * 课程3阶学习详情页面接口
     */
    @POST("education/13/series/getLearningDetail")
    Observable<BaseResponse<SeriesCourseLevel3DataBean>> getSeriesCourseLevel3LearningDetailData(@Body SeriesCourseLevel3Req seriesCourseLevel3ReqParams);

    /**
     * 宝宝信息获取和设置
     */
    @POST("education/13/series/setBabyInfo")
    Observable<BaseResponse<SeriesCourseBabyInfoBean>> getAndSetSeriesCourseBabyInfo(@Body SeriesCourseBabyReq seriesCourseBabyReq);


    /*************************************************课程相关接口***********************************************/
    /**
     * 课程表排期接口
     */
    @POST("education/14/course/early/timetable")
    Observable<BaseResponse<List<EducationTimetable>>> getTimetable(@Body UserStatusReq userStatusReq);

    /**
     * 月龄课程
     */
    @POST("education/14/course/early/getPhaseMonthCourse")
    Observable<BaseResponse<EducationMonthCourseBean>> getMonthCourse(@Body MonthCourseReq monthCourseReq);

    /**
     * 免费宝宝成长计划
     */
    @POST("education/14/course/early/audition/getPhaseMonthCourse")
    Observable<BaseResponse<EducationMonthCourseBean>> getFreeMonthCourse(@Body MonthCourseReq monthCourseReq);

    /**
     * 免费宝宝学习计划课程
     */
    @POST("education/14/course/early/audition/getWeekCourseSourceList")
    Observable<BaseResponse<EducationWeekCourseBean>> getFreeWeekCourse(@Body WeekCourseReq weekCourseReq);


    /**
     * 周视频列表
     */
    @POST("education/14/course/early/getWeekCourseSourceList")
    Observable<BaseResponse<EducationWeekCourseBean>> getWeekCourse(@Body WeekCourseReq weekCourseReq);

    /*=================================================妈妈心里话相关接口==============================================*/
    /**
     * 妈妈心理话
     */
    @POST("education/5/course/early/getMomCourseList")
    Observable<BaseResponse<List<EducationMotherCourseBean>>> getMotherCourseList(@Body MotherCourseReq motherCourseReq);

    /**
     * 心里话详情
     */
    @POST("education/5/course/early/getMomCourseDetail")
    Observable<BaseResponse<EducationWeekCourseBean>> getMotherCourseDetail(@Body MotherCourseReq motherCourseReq);


    /**
     * 课程考试相关接口
     */
    @POST("education/evaluation/examination/monthendtestDetail")
    Observable<BaseResponse<EducationMonthExamBean>> getMonthExam(@Body MonthExamReq monthExamReq);

    /**
     * 游客获取视频播放凭证
     */
    @POST("education/common/video/getSourcePlayAuthForVisitor")
    Observable<BaseResponse<CommonGetPlayAuthRes>> getEducationSourcePlayAuthForVisitor(@Body CommonGetPlayAuthForVisitorReq req);

    /**
     * 获取视频播放凭证
     */
    @POST("education/common/video/getSourcePlayAuth")
    Observable<BaseResponse<CommonGetPlayAuthRes>> getEducationSourcePlayAuth(@Body CommonGetPlayAuthReq req);

    /**
     * 月考试题提交接口
     */
    @POST("education/evaluation/examination/completeMonthendtest")
    Observable<BaseResponse<Boolean>> updateChildEducationExamResult(@Body ExamResultReq examResultReq);

    /**
     * 获取用户状态
     */
    @POST("education/14/early/userinfo/userstatus")
    Observable<BaseResponse<UserStatusBean>> getUserStatus(@Body UserStatusReq userStatusReq);

    /**
     * 课程进度
     */
    @POST("education/{bizType}/early/learnCourse")
    Observable<BaseResponse<Boolean>> updateChildEducationCoursePlayProgress(@Path("bizType") int bizType, @Body PlayProgressReq courseProgressReq);


    /**
     * 查询波波主界面的课程列表
     */
    @POST("/education/3/early/courseListIndex")
    Observable<BaseResponse<CourseListIndexRes>> courseListIndex(@Body CourseListIndexReq courseListIndexReq);

    /**
     * 学习课程
     */
    @POST("/education/3/early/learnCourse")
    Observable<BaseResponse<Boolean>> earlyLearnCourse(@Body LearnCourseReq learnCourseReq);

    /**
     * 点赞接口
     */
    @POST("/education/3/early/likeCourse")
    Observable<BaseResponse<Boolean>> likeCourse(@Body LikeCourseReq likeCourse);

    /**
     * 查询是否订阅妈妈课程
     */
    @POST("education/5/course/early/checkIsSubMomCourse")
    Observable<BaseResponse<Boolean>> getHasMotherCouse(@Body MotherCourseReq motherCourseReq);

    /**
     * 查询宝宝百科列表
     */
    @POST("education/5/lore/queryNgmmLoreList")
    Observable<BaseResponse<BaseListResponse<GetNgmmLoreListRes>>> getNgmmLoreList(@Body GetNgmmLoreListReq getNgmmLoreListReq);

    /**
     * 查询宝宝百科列表
     */
    @POST("education/5/lore/queryNgmmLoreList")
    Observable<BaseResponse<NgmmLoreListRes>> queryNgmmLoreList(@Body NgmmLoreListReq ngmmLoreListReq);

    /**
     * 宝宝百科详情
     */
    @POST("education/5/lore/queryNgmmLore")
    Observable<BaseResponse<QueryNgmmLoreRes>> queryNgmmLore(@Body QueryNgmmLoreReq queryNgmmLoreReq);

    /**
     * 首页百科
     */
    @POST("education/homelore")
    Observable<BaseResponse<HomeLoreRes>> getHomeLore(@Body MicroHomeloreReq microHomeloreReq);

    /**
     * 查询宝宝提问分类列表
     */
    @POST("/education/5/question/early/gamList")
    Observable<BaseResponse<LearnGamListRes>> gamList(@Body LearnGamListReq LearnGamListReq);

    /**
     * 宝宝提问一级页面
     */
    @POST("education/5/question/early/index")
    Observable<BaseResponse<List<AskListBean>>> queryAskHomeList(@Body VoidReq req);

    /**
     * 宝宝提问二级页面
     */
    @POST("education/5/question/early/index")
    Observable<BaseResponse<ArrayList<AskListBean>>> queryGamCourseList(@Body EarlyCourseSymbolReq earlyCourseSymbolReq);

    /**
     * 宝宝提问二级页面mock
     */
    @GET("http://www.wanandroid.com/tools/mockapi/12520/queryGamCourseList")
    Observable<BaseResponse<ArrayList<AskListBean>>> queryGamCourseList2();

    /**
     * 宝宝提问详情页
     */
    @POST("education/5/question/detail")
    Observable<BaseResponse<QueryAskDetailBean>> queryAskDetail(@Body QueryAskDetailReq queryAskDetailReq);

    /**
     * 宝宝百科点赞接口
     */
    @POST("education/5/useraction/praise")
    Observable<BaseResponse<Boolean>> praise(@Body PraiseReq praiseReq);

    /**
     * 宝宝提问点赞接口
     */
    @POST("/education/5/question/praise")
    Observable<BaseResponse<Object>> praiseAskDetail(@Body PraiseAskDetailReq praiseAskDetailReq);


    /**
     * 获取课程教学项
     */
    @POST("/education/3/early/getCourseTeachItem")
    Observable<BaseResponse<CourseTeachItems>> getCourseTeachItem(@Body CourseTeachItemReq courseTeachItemReq);

    /**
     * 开课时首次调用
     */
    @POST("/education/3/early/firstLesson")
    Observable<BaseResponse<EarlyFirstLessonRes>> earlyFirstLesson(@Body VoidReq req);

    /**
     * 获取介绍页设置
     */
    @POST("/education/3/early/getIntroductionSetting")
    Observable<IntroductionSettingRes> getIntroductionSetting(@Body VoidReq req);

    /**
     * 更新介绍页设置
     */
    @POST("/education/3/early/updateIntroductionSetting")
    Observable<BaseResponse<Boolean>> updateIntroductionSetting(@Body UpdateIntroductionSettingReq req);

    /*==========================育儿数据追踪====================*/
    /**
     * 育儿数据追踪打卡接口
     */
    @POST("/education/3/early/task/statistics")
    Observable<BaseResponse<EarlyTaskStatisticsRes>> earlyTaskStatistics(@Body VoidReq req);

    /*==========================育儿interactive====================*/
    /**
     * 获取音乐馆列表接口
     */
    @POST("/education/5/early/musicVenueIndex")
    Observable<BaseResponse<MusicVenueIndexBean>> musicVenueIndex(@Body MusicVenueIndexReq req);

    /**
     * 点赞接口
     */
    @POST("/education/5/early/likeMusic")
    Observable<VoidResponse> earlyLikeMusic(@Body LikeEarlyMusicReq likeCourse);

    /**
     * 分页获取音乐列表
     */
    @POST("/education/5/early/pageQueryMusic")
    Observable<BaseResponse<List<LearnMusicBean>>> pageQueryMusic(@Body PageQueryMusicReq req);

    /**
     * 点赞数
     */
    @POST("/education/5/early/countLikedMusic")
    Observable<BaseResponse<Integer>> earlyCountLikedMusic(@Body VoidReq req);

    /**
     * 获取课程关联的INTERACTIVE数据
     */
    @POST("/education/5/early/getCourseRelatedMusic")
    Observable<BaseResponse<List<LearnMusicBean>>> getCourseRelatedMusic(@Body EarlyCourseRelatedMusicReq courseTeachItemReq);


    /**
     * 获取关联课程的INTERACTIVE数据
     */
    @POST("/education/5/early/getMusicRelatedCourse")
    Observable<BaseResponse<List<EarlyMusicRelatedCourseBean>>> getMusicRelatedCourse(@Body EarlyMusicRelatedCourseReq earlyMusicRelatedCourseReq);

    /**
     * 点赞状态
     */
    @POST("/education/5/early/isLikeMusic")
    Observable<BaseResponse<Boolean>> isLikeMusic(@Body IsLikeEarlyMusicReq req);

    /**
     * 获得已经点赞过的音乐
     */
    @POST("/education/5/early/getLikedMusicList")
    Observable<BaseResponse<List<LearnMusicBean>>> earlygetLikedMusicList(@Body LearnMusicLikeReq learnGamListReq);

    /**
     * 获取首节课证书
     */
    @POST("/education/3/early/getFirstLessonCert")
    Observable<VoidResponse> getFirstLessonCert(@Body VoidReq firstLessonCertReq);

    /**
     * 选择课程调用接口
     */
    @POST("/education/3/early/learnFirstLesson")
    Observable<BaseResponse<Boolean> > learnFirstLesson(@Body LearnCourseReq firstLessonCertReq);

    /**
     * 育儿新手礼包
     */
    @POST("/education/course/newPeopleMicroPageId")
    Observable<BaseResponse<String>> newPeopleMicroPageId(@Body VoidReq req);

    /**
     * 拓展课程点赞
     */
    @POST("/education/early/extendsCourse/likeEarlyBabyCareCourse")
    Observable<VoidResponse> likeEarlyBabyCareCourse(@Body LikeEarlyBabyCareCourseReq firstLessonCertReq);


    /**
     * 拓展课程签到
     */
    @POST("/education/early/extendsCourse/learnEarlyBabyCareCourse")
    Observable<VoidResponse> learnEarlyBabyCareCourse(@Body LearnEarlyBabyCareCourseReq learnEarlyBabyCareCourseReq);


    /**
     * 获取拓展课程详情
     */
    @POST("/education/early/extendsCourse/babyCareCourseDetail")
    Observable<BaseResponse<BabyCareCourseDetailRes>> babyCareCourseDetail(@Body BabyCareCourseDetailReq babyCareCourseDetailReq);


    /**
     * 全部课程
     */
    @POST("/education/course/pageQueryAllSubscriptions")
    Observable<BaseResponse<PageQueryAllSubscriptionsRes>> pageQueryAllSubscriptions(@Body CommonPageQueryReq commonPageQueryReq);

    /**
     * 最近试学
     */
    @POST("/education/course/tryLearnRecently")
    Observable<BaseResponse<TryLearnRecentlyRes>> tryLearnRecently(@Body VoidReq voidReq);

    /**
     * 课程推荐
     */
    @POST("/education/1/course/queryNewKnowledgeRecommendCourse")
    Observable<BaseResponse<QueryKnowledgeRecommendRes>> queryNewKnowledgeRecommendCourse(@Body QueryKnowledgeRecommendReq queryKnowledgeRecommendReq);

    /**
     * 课程秒杀信息
     */
    @POST("/education/1/getCourseSeckillInfo")
    Observable<BaseResponse<GetCourseSeckillInfoRes>> getCourseSeckillInfo(@Body GetCourseSeckillInfoReq getCourseSeckillInfoReq);

    /**
     * 合并宝宝
     */
    @POST(" education/common/baby/mergeBaby")
    Observable<VoidResponse> mergeBaby(@Body MergeBabyReq req);

    /*=================================background_stream=====================================*/
    /**
     * 宝宝页—首页推荐流数据
     */
    @GET()
    Observable<JsonArray> getEssenceData(@Url String url);

    /*==================================宝宝页育儿知识下发相关=======================================*/

    /**
     *  做评估相关年龄
     */
    @POST("education/common/baby/getBabyAgeDesc")
    Observable<BaseResponse<GetBabyAgeDescRes>> getBabyAgeDesc(@Body GetBabyAgeDescReq getBabyAgeDescReq);

    /**
    * 获取宝宝信息
    */
    @POST("/education/common/baby/getUserBabyInfo")
    Observable<BaseResponse<GetUserBabyInfoRes>> getUserBabyInfo(@Body BabyInfoReq setUserBabyInfoReq);

    /**
     * 设置宝宝信息
     */
    @POST("education/common/baby/setUserBabyInfo")
    Observable<BaseResponse<Boolean>> setUserBabyInfo(@Body SetUserBabyInfoReq setUserBabyInfoReq);

    /**
     *  删除备孕
     */
    @POST("education/common/baby/removeUserPrepareBaby")
    Observable<BaseResponse<Boolean>> removeUserPrepareBaby(@Body VoidReq voidReq);

    /**
     *  生成备孕
     */
    @POST("education/common/baby/addUserPrepareBaby")
    Observable<BaseResponse<Boolean>> addUserPrepareBaby(@Body VoidReq voidReq);

    /**
     *   新增宝宝
     */
    @POST("education/common/baby/addBaby")
    Observable<BaseResponse<Long>> addBabyAndSetCurrent(@Body AddBabyInfoReqParams addBabyInfoReqParams);

    /*===========================vote投票=======================*/
    /**
     * 获取评分选项信息
     */
    @POST("education/common/rate/getRateOptionInfo")
    Observable<BaseResponse<GetRateInfoRes>> getRateOptionInfo(@Body GetRateInfoReq getRateInfoReq);

    /**
     * Posts a RateReq to the relative path education/common/rate/rate and emits the RateRes
     * carried in BaseResponse. It shares its path prefix with getRateOptionInfo above, which
     * supplies the rating options. Because the returned Observable is cold, every subscription,
     * including one made by a retry operator, sends a separate rating request.
     */
    @POST("education/common/rate/rate")
    Observable<BaseResponse<RateRes>> rate(@Body RateReq rateReq);


    /*==========================固食相关======================*/
    /**
     * 获取食谱信息
     */
    @POST("/solidfoods/recipeRecommendList")
    Observable<BaseResponse<RecipeRecommendListRes>> recipeRecommendList(@Body FuShiHomeListReq fuShiHomeListReq);

    /**
     * 固食首页饮食日历
     */
    @POST("/solidfoods/indexCalendar")
    Observable<BaseResponse<MicroFuShiDataBean>> microPageFuShiData(@Body MicroPageFuShiReq microPageFuShiReq);

    /**
     * 固食全部资源
     */
    @POST("/solidfoods/pageQueryFeedSourceList")
    Observable<BaseResponse<PageQueryFeedSourceListRes>> pageQueryFeedSourceList(@Body FuShiHomeListReq fuShiHomeListReq);
    /**
     * 获取标签分类列表
     */
    @POST("/solidfoods/getTagCategoryList")
    Observable<BaseResponse<GetTagCategoryListRes>> getTagCategoryList(@Body GetTagCategoryListReq req);

    /*======================个人中心=======================*/
    /**
     * 个人中心最近购买课程
     */
    @POST("/education/course/latestPurchase/personCenter")
    Observable<BaseResponse<List<LatestPurchaseRes.ListBean>>> latestPurchasePersonCenter(@Body VoidReq req);

    /**
     * 获取最新学习课程记录个人中心
     */
    @POST("/education/course/studyRecently/personCenter")
    Observable<BaseResponse<StudyRecentlyRes>> studyRecentlyPersonCenter(@Body VoidReq req);

    /**
     * 获取课程到目前为止已经学习的天数
     */
    @POST("/education/getStudyDays")
    Observable<BaseResponse<GetStudyDaysRes>> getStudyDays(@Body VoidReq req);

    /**
     * 查询当前用户最新订阅
     */
    @POST("education/course/queryLastestCourseSubscription")
    Observable<BaseResponse<LastestSubscriptionsRes>> queryLastestSubscription(@Body QueryLastestSubscription req);

    /**
     * 最近学习
     */
    @POST("/education/course/studyRecently")
    Observable<BaseResponse<StudyRecentlyRes>> studyRecently(@Body VoidReq req);

    /** Recipe detail page: the recipe (body {"id"}); the asking user's collect flag is set. */
    @POST("/solidfoods/recipeDetail")
    Observable<BaseResponse<RecipeDetailRes>> recipeDetail(@Body Map<String, Object> req);

    /** Section titles of the recipe detail page. */
    @POST("/solidfoods/detailedTitle")
    Observable<BaseResponse<DetailedTitleRes>> detailedTitle(@Body Map<String, Object> req);

    /** Recipes recommended under a recipe (body {"id"}). */
    @POST("/solidfoods/recommendRecipeList")
    Observable<BaseResponse<List<SolidFoodItemVO>>> recommendRecipeList(@Body Map<String, Object> req);

    /** Goods recommended under a recipe (body {"id"}). */
    @POST("/solidfoods/queryRecommendGoodsList")
    Observable<BaseResponse<List<QueryRecommendGoodsListRes>>> queryRecommendGoodsList(@Body Map<String, Object> req);

    /** A recipe's shopping list: {"foodIngredients":[GoodsVO], "toolsIngredients":[GoodsVO]} (body {"id"}). */
    @POST("/solidfoods/recipeGoodsList")
    Observable<BaseResponse<Map<String, List<GoodsVO>>>> recipeGoodsList(@Body Map<String, Object> req);

    /** Adds a recipe to the user's collection (body {"id"}). */
    @POST("/solidfoods/addCollect")
    Observable<BaseResponse<Boolean>> addRecipeCollect(@Body Map<String, Object> req);

    /** Removes a recipe from the user's collection (body {"id"}). */
    @POST("/solidfoods/deleteCollect")
    Observable<BaseResponse<Boolean>> deleteRecipeCollect(@Body Map<String, Object> req);

    /** The user's early-learning card of a micro page (bought or not, last subject and its courses). */
    @POST("/education/early/microPage/learning")
    Observable<BaseResponse<MicroPageEarlyLearningRes>> microPageEarlyLearning(@Body VoidReq req);
}
