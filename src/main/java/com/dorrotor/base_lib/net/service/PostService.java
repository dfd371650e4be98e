/*
 * Declares the Retrofit endpoints for community posts: like lists, likes, collections, post lists,
 * details, content, comment counts, reports, create, update, delete, and family, early-education
 * and series post lists. Methods returning Call send only when the caller invokes execute or
 * enqueue, while methods returning Observable send on subscription. Some endpoints are offered in
 * both forms on one path, such as the like list, post like and post list. Paths with a leading
 * slash resolve from the host root, and the rest are appended to the base URL's path.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.bean.CommentNumBean;
import com.dorrotor.base_lib.bean.LikeItemBean;
import com.dorrotor.base_lib.bean.PostContentBean;
import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.bean.TopicPinBean;
import com.dorrotor.base_lib.net.bean.TopicPostListItemBean;
import com.dorrotor.base_lib.net.req.CommentNumReq;
import com.dorrotor.base_lib.net.req.LikeListCommunityReqParams;
import com.dorrotor.base_lib.net.req.PagingReq;
import com.dorrotor.base_lib.net.req.PostCollectReq;
import com.dorrotor.base_lib.net.req.PostCreateReq;
import com.dorrotor.base_lib.net.req.PostDeleteReq;
import com.dorrotor.base_lib.net.req.PostDetailReq;
import com.dorrotor.base_lib.net.req.PostLikeReq;
import com.dorrotor.base_lib.net.req.PostListCollectReq;
import com.dorrotor.base_lib.net.req.PostListReq;
import com.dorrotor.base_lib.net.req.PostListReviewReq;
import com.dorrotor.base_lib.net.req.PostListUserReq;
import com.dorrotor.base_lib.net.req.PostReportReq;
import com.dorrotor.base_lib.net.req.PostUpdateReq;
import com.dorrotor.base_lib.net.req.TopicPostListReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.educationnew.CourseRecordReq;
import com.dorrotor.base_lib.net.seriescourse.neweducation.CourseRecordBean;
import com.dorrotor.base_lib.net.seriescourse.pinda.SeriesCourseLevel3ShowProductReq;
import com.dorrotor.base_lib.net.seriescourse.pinda.level3.SeriesCourseLevel3PostDataBean;
import com.dorrotor.base_lib.widget.report.ReportType;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * likeListCommunity and getLikePostLis_Ob post the same request to the same path, and so do the
 * deprecated postLike and postLike_Ob, and postList and postList_Ob. getPostContent reuses
 * PostLikeReq as its request. getFamilyPostList and getEarlyPostList share CourseRecordReq and
 * CourseRecordBean and differ only in path. postReportType has no body parameter, so Retrofit
 * posts an empty body. A Retrofit Call can be executed only once, so it must be cloned before it
 * is sent again. List results come in two shapes: some are wrapped in BaseListResponse and others
 * are a bare ArrayList.
 */
public interface PostService {

    /**
     * 根据用户操作，返回对应的数据
     *
     * @param likeListCommunityReqParams
     * @return
     */
    @POST("/content/community/post/list/like")
    Call<BaseResponse<List<PostItemBean>>> likeListCommunity(@Body LikeListCommunityReqParams likeListCommunityReqParams);

    /**
     * 根据用户操作，返回对应的数据
     *
     * @param likeListCommunityReqParams
     * @return
     */
    @POST("/content/community/post/list/like")
    Observable<BaseResponse<List<PostItemBean>>> getLikePostLis_Ob(@Body LikeListCommunityReqParams likeListCommunityReqParams);

    /**
     * 帖子点赞
     * 旧的帖子点赞接口
     */
    @Deprecated
    @POST("content/community/post/like")
    Call<BaseResponse<Boolean>> postLike(@Body PostLikeReq postLikeReq);

    /**
     * 帖子点赞
     */
    @POST("content/community/post/like")
    Observable<BaseResponse<Boolean>> postLike_Ob(@Body PostLikeReq postLikeReq);

    /**
     * 帖子收藏
     */
    @POST("content/community/post/collect")
    Call<BaseResponse<Boolean>> postCollect(@Body PostCollectReq postCollectReq);

    /**
     * 根据操作返回对应列表
     */
    @POST("content/community/post/list")
    Call<BaseResponse<BaseListResponse<PostItemBean>>> postList(@Body PostListReq postListReq);

    /**
     * 根据操作返回对应列表
     */
    @POST("content/community/post/list")
    Observable<BaseResponse<BaseListResponse<PostItemBean>>> postList_Ob(@Body PostListReq postListReq);

    /**
     * 查询主题列表
     */
    @POST("/content/position/list")
    Observable<BaseResponse<ArrayList<TopicPinBean>>> getTopicPinDataList_Ob(@Body VoidReq voidReq);


    /**
     * 新的数学盒子接口
     */
    @POST("/content/community/post/getTopicPostList")
    Observable<BaseResponse<ArrayList<TopicPostListItemBean>>> getTopicPostList(@Body TopicPostListReq req);

    /**
     * 数学盒子
     */
    @POST("content/community/post/getTopicLightPostList")
    Observable<BaseResponse<BaseListResponse<PostItemBean>>> mathBoxPostList(@Body PostListReq postListReq);

    /**
     * 我的关注
     */
    @POST("content/community/post/list/follow")
    Call<BaseResponse<BaseListResponse<PostItemBean>>> postListFollow(@Body PagingReq pagingReq);

    /**
     * 我的评论
     */
    @POST("content/community/post/list/review")
    Call<BaseResponse<ArrayList<PostItemBean>>> postListReview(@Body PostListReviewReq postListReviewReq);

    /**
     * 我的收藏
     */
    @POST("content/community/post/list/collect")
    Call<BaseResponse<ArrayList<PostItemBean>>> postListCollect(@Body PostListCollectReq postListCollectReq);

    /**
     * 他的Tab
     */
    @POST("content/community/post/list/user")
    Call<BaseResponse<ArrayList<LikeItemBean>>> postListUser(@Body PostListUserReq postListUserReq);

    /**
     * 帖子详情
     */
    @POST("content/community/post/detail")
    Observable<BaseResponse<PostDetailBean>> postDetail2(@Body PostDetailReq postDetailReq);

    /**
     * 帖子内容详情抽出的子接口
     */
    @POST("content/community/post/getContent")
    Observable<BaseResponse<PostContentBean>> getPostContent(@Body PostLikeReq postLikeReq);

    /**
     * 帖子评论数
     */
    @POST("content/community/post/comment/num")
    Call<BaseResponse<CommentNumBean>> postCommentNum(@Body CommentNumReq commentNumReq);

    /**
     * 帖子举报
     */
    @POST("content/community/post/report")
    Call<BaseResponse<Boolean>> postReport(@Body PostReportReq postReportReq);

    /**
     * 帖子举报类型
     */
    @POST("content/community/post/report/type")
    Call<BaseResponse<ArrayList<ReportType>>> postReportType();

    /**
     * 社群帖子创建
     */
    @POST("/content/community/post/create")
    Observable<BaseResponse<Long>> postCreate_OB(@Body PostCreateReq postCreateReq);

    /**
     * 社群帖子更新
     */
    @POST("/content/community/post/update")
    Observable<BaseResponse<Boolean>> postUpdate_OB(@Body PostUpdateReq postUpdateReq);

    /**
     * 社群帖子删除
     */
    @POST("/content/community/post/delete")
    Call<BaseResponse<Boolean>> postDelete(@Body PostDeleteReq postDeleteReq);

    /**
     * 一对一家庭圈列表
     *
     * @return
     */
    @POST("/content/community/post/getFamilyPostList")
    Observable<BaseResponse<CourseRecordBean>> getFamilyPostList(@Body CourseRecordReq courseRecordReq);

    /**
     * 早教社群列表
     *
     * @return
     */
    @POST("/content/community/post/getEarlyPostList")
    Observable<BaseResponse<CourseRecordBean>> getEarlyPostList(@Body CourseRecordReq courseRecordReq);


    /**
     * 预售系列课迭代部分，预售有序列列表
     *
     * @param showProductReq
     * @return
     */
    @POST("/content/community/post/getPreSaleSeriesPostList")
    Observable<BaseResponse<SeriesCourseLevel3PostDataBean>> getPreSaleSeriesPostList(@Body SeriesCourseLevel3ShowProductReq showProductReq);

    /**
     * Same request and response types as getPreSaleSeriesPostList, differing only in path, so both
     * are parsed into SeriesCourseLevel3PostDataBean.
     */
    @POST("/content/community/post/getSeriesPostList")
    Observable<BaseResponse<SeriesCourseLevel3PostDataBean>> getSeriesPostList(@Body SeriesCourseLevel3ShowProductReq showProductReq);

}
