/*
 * Caches, per user id, whether the goods service reports the logged-in user as a new group-buy
 * user. The single instance in sInstance keeps the state in two fields, which every successful
 * reply writes together. initData starts a fire-and-forget fetch. obtainUserGroupBuy2NewState then
 * answers from that cache or queries and refreshes it.
 */
package com.dorrotor.base_lib.global

import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.goods.GoodsNewUserReq
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.base_lib.utils.nlog.NLog

import io.reactivex.Observable

/**
 * 团购新用户状态，obtainUserGroupBuy2NewState 获取并缓存
 */
class NgmmUserManager private constructor() {

    private val tag: String = "NgmmUserManager"


    /**
     * -1 未知 0 标识非新用户 1 标识新用户
     */
    private var newUserState = -1

    /**
     * 缓存状态所属的用户 id
     */
    private var newUserStateUserId = -1L

    companion object {
        val sInstance: NgmmUserManager = NgmmUserManager()
    }


    fun initData() {
        obtainGroupBuyNewUser()
    }


    /**
     * Only a cached 0 for the same user is answered locally. A state of -1 (unknown) or 1 always
     * queries again, and each reply overwrites the cache.
     */
    fun obtainUserGroupBuy2NewState(): Observable<Boolean> {
        val userId = LoginUtils.getUserId()
        // The id match stops a 0 cached for an earlier login being reused: with 0 stored for user
        // 42, user 7 triggers a fresh query.
        if (newUserState == 0 && newUserStateUserId == userId) {
            //非新客户
            NLog.info(tag, "已经判断为非新用户，直接返回")
            return Observable.just(false)
        }

        return ServiceFactory.getServiceFactory().goodsService.isNewUser(GoodsNewUserReq(userId))
                .compose(RxHelper.handleResult())
                .doOnNext {
                    newUserState = if (it) 1 else 0
                    newUserStateUserId = userId
                }

    }


    private fun obtainGroupBuyNewUser() {
        val userId = LoginUtils.getUserId()
        // -1L is treated as logged out, so no request is sent and the cache keeps its previous
        // values.
        if (userId == -1L) {
            NLog.info(tag, "用户未登录")
            return
        }

        ServiceFactory.getServiceFactory()
                .goodsService
                .isNewUser(GoodsNewUserReq(userId))
                .compose(RxHelper.handleResult())
                .subscribe({
                    newUserState = if (it) 1 else 0
                    newUserStateUserId = userId
                    NLog.info(tag, "obtainGroupBuyNewUser success = " + it)
                }, {
                    // Failures are only logged, so a later obtainUserGroupBuy2NewState call still
                    // queries unless a 0 for this user is already cached.
                    NLog.info(tag, "obtainGroupBuyNewUser fail = " + it?.message)
                })
    }


}
