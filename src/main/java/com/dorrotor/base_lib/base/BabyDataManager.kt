/*
 * Reads the user's baby list from the server and picks the entry whose id equals the reported
 * current baby id. One path publishes that baby into the shared baby info as a fire-and-forget
 * update. The other returns it as a stream that the caller subscribes to. The update path does
 * nothing for logged-out users and cancels any earlier update request still running, so only the
 * latest response is applied.
 */
package com.dorrotor.base_lib.base

import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.BabyInfoReq
import com.dorrotor.base_lib.utils.LoginUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

object BabyDataManager {
    /**
     * Holds the latest update subscription so the next call can cancel it before starting another.
     */
    private var updateDisposable: Disposable? = null

    /**
     * 获取宝宝的信息
     */
    fun updateCurrentBabyInfo() {
        if (!LoginUtils.isLogin()) {
            return
        }

        updateDisposable?.run {
            if (!isDisposed)
                dispose()
        }

        updateDisposable = ServiceFactory.getServiceFactory().knowledgeService
            .getUserBabyInfo(BabyInfoReq.generateFilterBornBabyReq())
            .compose(RxHelper.handleResult())
            .subscribe(
                {
                    val currentBabyId = it.currentBabyId

                    // Null when the list is null or no entry matches the current id.
                    val currentBaby = it.babyList?.find { childBabyId ->
                        childBabyId.babyId == currentBabyId
                    }

                    BaseApplication.getShareInfo().babyInfo.apply {
                        // Assigns only when the shared value differs by equality, so an equal baby
                        // is not republished; when both are null, null is still assigned.
                        if (value == null || value != currentBaby)
                            value = currentBaby
                    }
                },
                { }
            )
    }

    fun getCurrentBabyInfoFromServer(): Observable<BabyInfo> {
        return ServiceFactory.getServiceFactory().knowledgeService
            .getUserBabyInfo(BabyInfoReq.generateFilterBornBabyReq())
            .compose(RxHelper.handleResult())
            .flatMap {
                val currentBabyId = it.currentBabyId

                val currentBaby = it.babyList?.find { childBabyId ->
                    childBabyId.babyId == currentBabyId
                }

                // With no matching baby the stream completes without emitting, so onNext never
                // runs.
                if (null == currentBaby) {
                    Observable.empty()
                } else {
                    Observable.just(currentBaby)
                }
            }
    }
}
