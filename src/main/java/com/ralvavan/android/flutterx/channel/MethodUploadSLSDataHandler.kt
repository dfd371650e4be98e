/*
 * Takes Flutter page timing data from the parameter argument, parses it into
 * FlutterPageSLSDataBean and stores its startTime, endTime and renderTotalType through
 * SLSDataBean.setFlutterPageDataHelper.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context

import com.dorrotor.base_lib.bean.SLSDataBean
import com.dorrotor.base_lib.utils.JSONUtils
import com.ralvavan.android.flutterx.channel.bean.FlutterPageSLSDataBean

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

object MethodUploadSLSDataHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val parameter = methodCall.argument<JSONObject>("parameter")
            // A missing parameter key skips parsing and still replies with success.
            if(parameter != null) {
                // A parse that throws is caught below, leaving the stored timing values unchanged.
                val flutterPageSLSDataBean =
                    JSONUtils.parseObject(parameter.toString(), FlutterPageSLSDataBean::class.java)
                SLSDataBean.setFlutterPageDataHelper(
                    flutterPageSLSDataBean.startTime,
                    flutterPageSLSDataBean.endTime,
                    flutterPageSLSDataBean.renderTotalType
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.success(null)
    }
}
