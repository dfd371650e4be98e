/*
 * Retrofit interface for the week book calls under /education/weekbook, each answer wrapped in
 * BaseResponse and emitted by an RxJava Observable.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.req.promote.WeekBookNodeDetailReq;
import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeDetailBean;
import com.dorrotor.base_lib.net.res.week_book.WeekBookRes;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit service for free courses: week book nodes. */
public interface FreeCourseService {

    @POST("/education/weekbook/node/detail")
    Observable<BaseResponse<WeekBookNodeDetailBean>> getWeekBookNodeDetail(@Body WeekBookNodeDetailReq req);

    @POST("/education/weekbook/list")
    Observable<BaseResponse<WeekBookRes>> getWeekBookList();
}
