/*
 * Shows a native toast with the message argument from Flutter and replies with null success, also
 * when reading the argument or showing the toast threw an Exception.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context

import com.dorrotor.base_lib.utils.ToastUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object MethodToastHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val message = methodCall.argument<String?>("message")
            ToastUtils.toast(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.success(null)
    }
}
