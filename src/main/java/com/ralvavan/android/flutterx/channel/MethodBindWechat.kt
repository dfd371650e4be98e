/*
 * Starts WeChat binding through the IAppService that ARouter finds, but only when WeChat is
 * installed and the context is an AppCompatActivity; if WeChat is missing, it shows a toast
 * instead. A context that is not an activity, or a missing service, leads to no action and no
 * message. The reply is success(null) in every case, sent before binding finishes.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.IAppService
import com.dorrotor.base_lib.utils.DeviceUtils
import com.dorrotor.base_lib.utils.ToastUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 方法名：bind_wechat
 * 绑定微信
 * */
object MethodBindWechat : MethodCallHandler2{

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {

            if(DeviceUtils.isWeixinAvilible(context)){
                if (context is AppCompatActivity) {
                    ARouter.getInstance().navigation(IAppService::class.java)?.bindWx(context)
                }
            }else{
                //未安装微信，请安装微信
                ToastUtils.toast("您还没有安装微信")
            }

        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
        result.success(null)
    }
}
