/*
 * Relays an analytics event from Flutter to SensorsDataMgr, taking the event name and a JSONObject
 * of properties from the call's arguments and logging them after tracking.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context

import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr
import com.dorrotor.base_lib.utils.nlog.NLog

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import org.json.JSONObject

/**
 * 神策上报事件
 */
object MethodSensorDataTrackHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            val eventName = methodCall.argument<String?>("eventName")
            // Either value is null when its key is absent, and track receives them as they are.
            val properties = methodCall.argument<JSONObject?>("properties")
            SensorsDataMgr.getInstance()
                .track(eventName, properties)
            NLog.info("alvin", "sensordatatrack: eventName $eventName  properties:$properties")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.success(null)
    }
}
