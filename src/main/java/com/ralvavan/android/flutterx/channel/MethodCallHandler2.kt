package com.ralvavan.android.flutterx.channel

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * One method of the app channel; AppMethodHandler hands it the page's context with the call.
 */
interface MethodCallHandler2 {
    fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result)
}
