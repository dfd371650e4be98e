/*
 * Clears all cached data through DataCleanUtils, then replies to Flutter with the total cache size
 * measured right after clearing, in whatever form getTotalCacheSize returns.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import com.dorrotor.base_lib.utils.DataCleanUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 清除缓存
 */
object MethodCleanCache : MethodCallHandler2{
    override fun onMethodCall(
        context: Context,
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        try {
            DataCleanUtils.clearAllCache(context)
            result.success(DataCleanUtils.getTotalCacheSize(context))
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
    }
}
