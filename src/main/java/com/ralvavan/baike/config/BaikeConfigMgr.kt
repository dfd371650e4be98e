/*
 * Requests the app configuration with the key forceguide and parses its forceguide JSON string
 * into ForceGuide. It then sets openDialog by comparing the installed version name with
 * openvserion. The network call runs on the io scheduler and results arrive on the main thread.
 */
package com.ralvavan.baike.config

import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.config.AppConfigResponse
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.req.config.AppConfigReq
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.JSONUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class BaikeConfigMgr {

    fun getAppConfigure() : Observable<BaikeApp> {
        // Read once per call and captured by the map lambda below.
        val versionName = AppUtils.getAppVersionName(BaseApplication.appContext)
        var req = AppConfigReq()
        req.key = "forceguide"
        return ServiceFactory.getServiceFactory().getAccountService()
                .obtainAppConfig(req)
                .compose(RxHelper.handleResultOnSourceThread())
                .map(Function<AppConfigResponse, BaikeApp> {
                    // An exception thrown inside map, such as a failed parse, ends the stream
                    // through the subscriber's error path.
                    val jsonStr = it.configurations.forceguide
                    val forceGuide = JSONUtils.parseObject(jsonStr, ForceGuide::class.java)
                    var baikeApp = forceGuide.baikeApp
                    // openDialog is true only when compareVersion(versionName, openvserion)
                    // returns a negative value; zero or positive leaves it false.
                    baikeApp.openDialog = AppUtils.compareVersion(versionName, baikeApp.openvserion) < 0
                    baikeApp
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
