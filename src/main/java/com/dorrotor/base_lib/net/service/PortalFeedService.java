/*
 * Declares two POST calls whose request beans are sent as the body and whose answers come back
 * inside the BaseResponse envelope as RxJava Observables.
 */
package com.dorrotor.base_lib.net.service;

import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamReq;
import com.dorrotor.base_lib.net.feedstream.check.FeedSourceCheckBean;
import com.dorrotor.base_lib.net.feedstream.check.FeedStreamPermissionReq;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Retrofit service for the home feed stream and its free-try check. */
public interface PortalFeedService {

    /**
     * The leading slash resolves this path from the base URL's host root, so any path segment in
     * the base URL is dropped.
     */
    @POST("/portal/feed/stream")
    Observable<BaseResponse<FeedStreamDataBean>> getHomeFeedStreamData(@Body FeedStreamReq req);

    /**
     * Retrofit sends the request only when the Observable is subscribed, and sends it again on
     * each new subscription.
     */
    @POST("/portal/feed/freePermission")
    Observable<BaseResponse<FeedSourceCheckBean>> getHomeFeedFreePermisssion(@Body FeedStreamPermissionReq req);
}
