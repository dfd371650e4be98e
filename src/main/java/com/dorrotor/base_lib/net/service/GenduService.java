/*
 * Retrofit interface for read-after courses. Each method POSTs its request bean as the body to a
 * path under /education/followRead and returns an Observable of a BaseResponse holding the answer.
 * Nothing here orders the calls, so any sequence a feature needs, such as fetching the source
 * before saving a recording, is kept by its callers.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadPoetryDetailReq;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadScoreReq;
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadSourceReq;
import com.dorrotor.base_lib.net.req.gendu.GetUploadVideoReq;
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadPoetryDetailRes;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes;
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes;
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit service for read-after (跟读) courses: sources, uploads, saving and scores. */
public interface GenduService {

    @POST("/education/followRead/getUploadVideo")
    Observable<BaseResponse<GetUploadVideoRes>> getUploadVideo(@Body GetUploadVideoReq req);

    /**
     * Unlike the other calls, the answer's data is a bare Integer rather than a bean.
     */
    @POST("/education/followRead/save")
    Observable<BaseResponse<Integer>> saveMyFollowRead(@Body SaveMyFollowRead req);

    @POST("/education/followRead/getSource")
    Observable<BaseResponse<GetFollowReadSourceRes>> getFollowReadSource(@Body GetFollowReadSourceReq req);

    /**
     * Asks for the score of a read-after recording; the request bean says which one.
     */
    @POST("/education/followRead/getScore")
    Observable<BaseResponse<GetFollowReadScoreRes>> getFollowReadScore(@Body GetFollowReadScoreReq req);

    @POST("/education/followRead/getPoetryDetail")
    Observable<BaseResponse<GetFollowReadPoetryDetailRes>> getFollowReadPoetryDetail(@Body GetFollowReadPoetryDetailReq req);
}
