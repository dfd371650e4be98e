/*
 * Handles visitor_operation by passing the type, which defaults to 4 when absent, to
 * GuestEngine.pretreatmentMethod. Each of the two callbacks it receives sends one boolean reply.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import com.dorrotor.base_lib.base.tourist.GuestEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 方法名：visitor_operation
 * 访客操作：按 type（1 用户和宝宝、2 用户、3 宝宝、4 都不需要，缺省 4）做游客预处理，
 * 通过回复 true，被拦截回复 false
 * */
object MethodVisitorOperation : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        val type = methodCall.argument<Int?>("type") ?: 4
        // Whichever callback GuestEngine runs answers the call: the first Runnable replies true
        // and the last replies false.
        GuestEngine.pretreatmentMethod(type, Runnable { result.success(true) }, false,
            Runnable { result.success(false) })
    }
}
