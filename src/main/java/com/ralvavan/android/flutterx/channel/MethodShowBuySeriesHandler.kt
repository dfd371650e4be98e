/*
 * Reads a course purchase request from a Flutter JSONObject argument and asks ISeriesService,
 * found through ARouter, to show the buy dialog with the course id, bizSymbol, and the page_title
 * and popup_position from the optional trackParams object.
 */
package com.ralvavan.android.flutterx.channel

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.service.ISeriesService

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * 显示购买系列课程弹框
 */
object MethodShowBuySeriesHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val arg = methodCall.arguments
            if(arg is JSONObject) {
                // A missing courseId becomes -1 and is still passed to the dialog.
                val courseId = arg.optLong("courseId", -1)
                // 课程类型
                val bizType = arg.optInt("bizType", -1)
                val bizSymbol = arg.optString("bizSymbol")
                val trackParams = arg.optJSONObject("trackParams")
                //页面事件来源
                val pageTitle = trackParams?.optString("page_title")
                // 弹出点位
                val popupPosition = trackParams?.optString("popup_position")
                val service = ARouter.getInstance().navigation(ISeriesService::class.java)
                // The context is cast to Activity, so a non-Activity context throws
                // ClassCastException, which the catch absorbs, and no dialog appears.
                service?.showBuyAlertDialog(context as Activity, courseId, bizSymbol, pageTitle, popupPosition, "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.success(null)
    }
}
