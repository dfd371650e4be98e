/*
 * Bridges a Flutter call into a native event: a JSONObject argument is parsed into a
 * PostChangeEvent and posted on EventBusX, while any other argument type is ignored.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import android.util.Log

import com.dorrotor.base_lib.event.EventBusX
import com.dorrotor.base_lib.event.post.PostChangeEvent
import com.dorrotor.base_lib.utils.JSONUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * 通知post列表数据变化
 */
object MethodNotifyPostChangeHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val arg = methodCall.arguments
            if(arg is JSONObject) {
                val event = JSONUtils.parseObject(arg.toString(), PostChangeEvent::class.java)
                Log.d("alvin", "NotifyPostChange:$arg")
                EventBusX.post(event)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Replies with null success even when parsing or posting threw an Exception, so a bad
        // payload never reaches the caller as an error.
        result.success(null)
    }
}
