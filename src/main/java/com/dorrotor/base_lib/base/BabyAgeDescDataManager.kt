/*
 * Asks the server for the age description of a baby from its phase, birthday and due date,
 * subscribing on the IO scheduler. When the phase the server returns differs from the one passed
 * in, the returned birthday, due date, phase and age description are copied into the shared baby
 * info first. The stream then emits the age description text.
 */
package com.dorrotor.base_lib.base

import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.birthstatus.GetBabyAgeDescReq
import com.dorrotor.base_lib.utils.nlog.NLog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object BabyAgeDescDataManager {
    val TAG = "BabyAgeDescDataManager"

    fun getBabyAgeFromNetwork(
        babyPhase: Int?,
        birthday: String?,
        dueDate: String?,
    ): Observable<String> {
        val req = GetBabyAgeDescReq()
        req.babyPhase = babyPhase
        req.birthday = birthday
        req.dueDate = dueDate

        return ServiceFactory.getServiceFactory().knowledgeService
            .getBabyAgeDesc(req)
            .subscribeOn(Schedulers.io())
            .compose(RxHelper.handleResult())
            .doOnNext {
                // A null babyPhase makes the safe call yield null, which is not 0, so local info
                // is always refreshed then; a null server phase is compared as -1, so passing 2
                // when the server returns 3 triggers the refresh.
                if (babyPhase?.compareTo(it.babyPhase ?: -1) != 0) {
                    //如果阶段不一致，需要重新刷新本地信息
                    NLog.info(TAG, "阶段不一致，重新刷新本地信息")
                    // The shared object is changed in place and then assigned back to value; if
                    // value was null, apply is skipped and null is assigned again.
                    BaseApplication.getShareInfo().babyInfo.value?.apply {
                        babyBirthday = it.birthday
                        this.dueDate = it.dueDate
                        this.phase = it.babyPhase
                        this.ageDesc = it.ageDesc
                    }.let { babyInfo ->
                        BaseApplication.getShareInfo().babyInfo.value = babyInfo
                    }
                }
            }
            .map {
                // A missing description becomes an empty string so the stream always emits a
                // non-null String.
                it.ageDesc ?: ""
            }

    }
}
