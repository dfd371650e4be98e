/*
 * Produces a one-line description of the baby's age as an Observable<String>. A missing baby and a
 * sentinel id each map to a fixed string resource. Otherwise a prefix is built and the age text is
 * appended, fetched from the network for guests or read from BabyInfo for everyone else. The
 * no-argument overload first loads the current baby from the server, and falls back to the no-baby
 * text when that source completes empty.
 */
package com.dorrotor.base_lib.utils

import android.text.TextUtils
import com.dorrotor.base_lib.R
import com.dorrotor.base_lib.base.BabyAgeDescDataManager
import com.dorrotor.base_lib.base.BabyDataManager
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.myBean.BabyInfo
import com.dorrotor.base_lib.net.req.birthstatus.GetBabyAgeDescReq
import io.reactivex.Observable

object BaseBirthStatusUtil {

    /**
     * 怀孕
     */
    const val babyInfoPhasePregnant = 0

    /**
     * 已出生
     */
    const val babyInfoPhaseBorn = 1

    fun generateBabyDesc(babyInfo: BabyInfo?): Observable<String> {
        if (babyInfo == null) {
            return Observable.just(
                BaseApplication.appContext.getResources()
                    .getString(R.string.base_micropage_new_header_no_baby_tip)
            )
        } else if (babyInfo.babyId == -999L) {
            return Observable.just(
                BaseApplication.appContext.getResources()
                    .getString(R.string.base_home_header_baby_info_try_pregnant)
            )
        } else {
            val builder = StringBuilder()
            if (babyInfo!!.babyId != -999L) {
                val babyPhase = babyInfo.phase
                // Only a born baby gets its name, or a generic word when the name is empty,
                // followed by an ordinal marker. For a pregnancy the prefix stays bare, and the
                // age text supplies the rest.
                builder.append("今天是")
                if (babyPhase != null && babyPhase == babyInfoPhaseBorn) {
                    if (TextUtils.isEmpty(babyInfo.babyName)) {
                        builder.append("宝宝的第")
                    } else {
                        builder.append(babyInfo.babyName)
                            .append("的第")
                    }
                }
            }
            if (babyInfo.isGuest) {
                val params = GetBabyAgeDescReq()
                val babyPhase = babyInfo.phase
                // A null phase is treated as pregnant, so the request sends the due date with
                // phase 0.
                if (babyPhase == null || babyPhase != babyInfoPhaseBorn) {
                    //怀孕
                    params.setDueDate(babyInfo.dueDate)
                    params.setBabyPhase(0)
                } else {
                    //已出生
                    params.setBirthday(babyInfo.getBabyBirthday())
                    params.setBabyPhase(babyInfoPhaseBorn)
                }
                // The lambda captures the builder and appends to it once, when the network result
                // arrives. The guest path therefore yields the same prefix as the local path.
                return BabyAgeDescDataManager.getBabyAgeFromNetwork(
                    params.getBabyPhase(),
                    params.getBirthday(),
                    params.getDueDate()
                )
                    .flatMap<String> { babyAgeDesc: String ->
                        var babyAgeDesc = babyAgeDesc
                        // Inserting the ordinal marker after the pregnancy word keeps a pregnant
                        // description reading correctly after the bare prefix; the local branch
                        // below does the same.
                        if (babyAgeDesc.contains("怀孕")) {
                            babyAgeDesc = babyAgeDesc.replace("怀孕", "怀孕的第")
                        }
                        Observable.just<String>(builder.append(babyAgeDesc).toString())
                    }
            } else {
                var ageDesc = babyInfo.getAgeDesc()
                if (ageDesc.contains("怀孕")) {
                    ageDesc = ageDesc.replace("怀孕", "怀孕的第")
                }
                return Observable.just<String>(
                    builder.append(ageDesc).toString()
                )
            }
        }
    }

    fun generateBabyDesc(): Observable<String> {
        // The fallback argument is built immediately, so the no-baby resource string is read even
        // when the server emits a baby. It is only emitted if the server source completes without
        // items.
        return BabyDataManager.getCurrentBabyInfoFromServer()
            .flatMap<String> { babyInfo: BabyInfo -> generateBabyDesc(babyInfo) }
            .switchIfEmpty(generateBabyDesc(null))
    }

}
