/*
 * Logs the user out at Flutter's request through LogoutUtils, and when the logout listener fires
 * it finishes the calling screen if the context is an Activity, leaving other contexts open.
 */
package com.ralvavan.android.flutterx.channel

import android.app.Activity
import android.content.Context

import com.dorrotor.base_lib.utils.LogoutUtils

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object UserlogoutHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            LogoutUtils.logout(context, LogoutUtils.ILogoutListener {
                if (context is Activity) {
                    context.finish()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        result.success(null)
    }
}
