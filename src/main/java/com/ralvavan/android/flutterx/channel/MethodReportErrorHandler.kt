/*
 * Forwards a Flutter error report to native crash and analytics reporting. onMethodCall reads
 * exceptionType, exceptionMessage and exceptionStack, hands them to postFlutterException on a
 * background thread and replies at once. postFlutterException logs them, posts them to Bugly's
 * CrashReport when CrashModule is initialised, and tracks a flutter_error event in SensorsDataMgr
 * with the fields that are non-null.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context

import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr
import com.dorrotor.base_lib.utils.nlog.NLog
import com.tencent.bugly.CrashModule
import com.tencent.bugly.crashreport.CrashReport

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.json.JSONObject

/**
 * 上报错误
 */
object MethodReportErrorHandler : MethodCallHandler2 {
    /**
     * One worker thread runs the reports in submission order, so they never overlap and the
     * channel thread is not held up.
     */
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            // 在单线程池中上报
            executor.execute {
                postFlutterException(
                    methodCall.argument<String?>("exceptionType"),
                    methodCall.argument<String?>("exceptionMessage"),
                    methodCall.argument<String?>("exceptionStack")
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.success(null)
    }

    fun postFlutterException(
        exceptionType: String?,
        exceptionMessage: String?,
        exceptionStack: String?
    ) {
        try {
            NLog.info(
                "alvin",
                "postFlutterException  exceptionType:$exceptionType exceptionMessage:$exceptionMessage exceptionStack:$exceptionStack"
            )
            // Bugly is called only after its crash module is initialised, but the analytics event
            // below is tracked either way.
            if (CrashModule.getInstance().hasInitialized()) {
                CrashReport.postException(
                    4, exceptionType,
                    exceptionMessage, exceptionStack, null
                );
            }

            val properties = JSONObject()

            if (exceptionType != null) {
                properties.put("exceptionType", exceptionType);
            }
            if (exceptionMessage != null) {
                properties.put("exceptionMessage", exceptionMessage);
            }
            if (exceptionStack != null) {
                // Stacks longer than 700 characters are cut to their first 600: a 701-character
                // stack keeps 600, while a 700-character stack is kept whole.
                val processStack =
                    if (exceptionStack.length > 700) exceptionStack.substring(0, 600) else exceptionStack;
                properties.put("exceptionStack", processStack);
            }
            SensorsDataMgr.getInstance().track("flutter_error", properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
