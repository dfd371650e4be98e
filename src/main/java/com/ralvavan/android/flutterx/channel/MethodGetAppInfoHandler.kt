/*
 * Answers getAppInfo with one JSONObject of host-app facts, gathered anew on each call, so the
 * reply reflects the login state and debug flag at that moment.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.ralvavan.android.flutterx.FlutterXServiceImpl
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * 方法名：getAppInfo
 * 当前宿主app信息：版本、登录用户、服务器地址、是否调试
 * */
object MethodGetAppInfoHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        val info = JSONObject()
        info.put("platform", "android")
        info.put("packageName", context.packageName)
        // versionName is read from PackageManager for this package, while versionCode comes from
        // AppUtils.
        info.put("versionName", context.packageManager.getPackageInfo(context.packageName, 0).versionName)
        info.put("versionCode", AppUtils.getAppVersionCode(context))
        info.put("userId", LoginUtils.getUserId())
        info.put("isLogin", LoginUtils.isLogin())
        info.put("host", AppUrlAddress.getAppHostUrl())
        // This is the flag that FlutterXServiceImpl.setDebug stored; as a static boolean, it is
        // false until that runs.
        info.put("isDebug", FlutterXServiceImpl.isDebug())
        result.success(info)
    }
}
