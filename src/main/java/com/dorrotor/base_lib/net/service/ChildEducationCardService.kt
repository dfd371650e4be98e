/*
 * Declares a Retrofit endpoint that posts a TeacherReq as the request body and emits the wrapped
 * EducationTeacherBean reply through an RxJava Observable.
 */
package com.dorrotor.base_lib.net.service

import com.dorrotor.base_lib.net.base.BaseResponse
import com.dorrotor.base_lib.net.req.educationnew.TeacherReq
import com.dorrotor.base_lib.net.seriescourse.neweducation.EducationTeacherBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ChildEducationCardService {
    /**
     * The path is relative to the Retrofit base URL, and nothing is sent until the returned
     * Observable is subscribed.
     */
    @POST("new/early/edu/banner/getPreSalePage")
    fun addTeacherInfo(@Body teacherReq: TeacherReq): Observable<BaseResponse<EducationTeacherBean>>
}
