/*
 * Shares a link for Flutter: a JSONObject argument is parsed into ShareLinkParamsF and passed with
 * the context to FlutterShare.shareLink, and other argument types do nothing.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context

import com.dorrotor.base_lib.utils.JSONUtils
import com.ralvavan.android.flutterx.channel.bean.ShareLinkParamsF
import com.ralvavan.android.flutterx.channel.share.FlutterShare

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

object MethodShareLinkHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val arg = methodCall.arguments
            if (arg is JSONObject) {
                val params = JSONUtils.parseObject(arg.toString(), ShareLinkParamsF::class.java)
                FlutterShare.shareLink(context, params)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Success is returned whether the share was started, skipped or failed with an Exception.
        result.success(null)
    }
}
