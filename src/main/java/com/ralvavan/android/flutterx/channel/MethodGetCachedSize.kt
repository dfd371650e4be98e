/*
 * Replies to getCachedSize with the total cache size text that DataCleanUtils computes for the
 * page's context, read anew on each call.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import com.dorrotor.base_lib.utils.DataCleanUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 方法名：getCachedSize
 * 获取缓存大小（格式化后的文字，如 "1.50MB"）
 * */
object MethodGetCachedSize : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        result.success(DataCleanUtils.getTotalCacheSize(context))
    }
}
