/*
 * Shares a post for Flutter: a JSONObject argument is parsed into SharePostParamsF and passed with
 * the context to FlutterShare.sharePost, and other argument types do nothing.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context

import com.dorrotor.base_lib.utils.JSONUtils
import com.ralvavan.android.flutterx.channel.bean.SharePostParamsF
import com.ralvavan.android.flutterx.channel.share.FlutterShare

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

object MethodSharePostHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val arg = methodCall.arguments
            if (arg is JSONObject) {
                val params = JSONUtils.parseObject(arg.toString(), SharePostParamsF::class.java)
                FlutterShare.sharePost(context, params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The caller gets null success even when parsing or sharing threw an Exception.
        result.success(null)
    }
}
