/*
 * Passes a background-music state change from Flutter to ISeriesService through ARouter. The state
 * is read from the JSONObject arguments with optString, so a missing key is passed on as an empty
 * string rather than rejected. Arguments that are not an object skip the call, and Flutter
 * receives success(null) either way.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.ISeriesService
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object MethodChangeBgMusicStateHandler : MethodCallHandler2{
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try{
            val arguments = methodCall.arguments
            if(arguments is JSONObject){
                val state = arguments.optString("state")
                ARouter.getInstance().navigation(ISeriesService::class.java)?.changeBackgroundMusicState(context, state)
            }
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
        result.success(null)
    }
}
