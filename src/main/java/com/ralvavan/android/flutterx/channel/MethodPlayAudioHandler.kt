/*
 * Plays an audio clip by name for Flutter, looking up ISeriesService through ARouter and passing
 * it the audioName field of a JSONObject argument.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.ISeriesService

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

object MethodPlayAudioHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val arg = methodCall.arguments
            if (arg is JSONObject) {
                val audioName = arg.optString("audioName")

                val service = ARouter.getInstance().navigation(ISeriesService::class.java)
                // When navigation returns null, playback is skipped, but the call still reports
                // success.
                service?.playAudio(audioName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.success(null)
    }
}
