/*
 * Wraps the follow-read service calls in one object: each method hands its request to a service
 * and composes RxHelper.handleResult(), returning the Observable that yields. No state is kept
 * apart from the service instance, and no call depends on another having run first. Every method
 * except getSourcePlayAuth goes through genduService, and that one uses the factory's
 * knowledgeService instead.
 */
package com.dorrotor.base_lib.model

import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.common.CommonGetPlayAuthReq
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadPoetryDetailReq
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadScoreReq
import com.dorrotor.base_lib.net.req.gendu.GetFollowReadSourceReq
import com.dorrotor.base_lib.net.req.gendu.GetUploadVideoReq
import com.dorrotor.base_lib.net.req.gendu.SaveMyFollowRead
import com.dorrotor.base_lib.net.res.common.CommonGetPlayAuthRes
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadPoetryDetailRes
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadScoreRes
import com.dorrotor.base_lib.net.res.gendu.GetFollowReadSourceRes
import com.dorrotor.base_lib.net.res.gendu.GetUploadVideoRes
import com.dorrotor.base_lib.net.service.GenduService

import io.reactivex.Observable

object GenduModel {

    /**
     * Resolved once, when the object is first accessed, through getKnowledgeService with the
     * GenduService class, and reused by every later call.
     */
    private var genduService: GenduService = ServiceFactory.getServiceFactory().getKnowledgeService(GenduService::class.java)
    fun getUploadVideo(req: GetUploadVideoReq): Observable<GetUploadVideoRes> {
        return genduService.getUploadVideo(req)
                .compose(RxHelper.handleResult())
    }

    /**
     * The Int is whatever handleResult yields from the save reply; nothing here interprets it.
     */
    fun saveMyFollowRead(req: SaveMyFollowRead): Observable<Int> {
        return genduService.saveMyFollowRead(req)
                .compose(RxHelper.handleResult())
    }

    fun getFollowReadSource(req: GetFollowReadSourceReq): Observable<GetFollowReadSourceRes> {
        return genduService.getFollowReadSource(req)
                .compose(RxHelper.handleResult())
    }

    /**
     * Looked up from the factory on each call instead of using genduService, because the play-auth
     * endpoint is on knowledgeService.
     */
    fun getSourcePlayAuth(req: CommonGetPlayAuthReq): Observable<CommonGetPlayAuthRes> {
        return ServiceFactory.getServiceFactory().knowledgeService.getEducationSourcePlayAuth(req)
                .compose(RxHelper.handleResult())
    }

    fun getFollowReadScore(req: GetFollowReadScoreReq): Observable<GetFollowReadScoreRes> {
        return genduService.getFollowReadScore(req)
                .compose(RxHelper.handleResult())
    }

    fun getFollowReadPoetryDetail(req: GetFollowReadPoetryDetailReq): Observable<GetFollowReadPoetryDetailRes> {
        return genduService.getFollowReadPoetryDetail(req)
                .compose(RxHelper.handleResult())
    }

}
