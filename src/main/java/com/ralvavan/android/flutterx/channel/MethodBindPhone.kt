/*
 * Opens the bind-phone page through ARouter navigation with a fixed source label. Navigation
 * failures are caught and logged, and Flutter gets success(null) without waiting for the page.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import com.dorrotor.base_lib.utils.ARouterEx
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 方法名：bind_phone
 * 跳转绑定手机页面
 * */
object MethodBindPhone : MethodCallHandler2{
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            ARouterEx.Login.skipToBindPhonePage("家长中心").navigation()
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
        result.success(null)
    }
}
