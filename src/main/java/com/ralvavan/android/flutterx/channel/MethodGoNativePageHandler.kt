/*
 * Opens an ARouter route on Dart's request. The path argument is parsed into a Uri, each params
 * entry is added both as a query parameter and as a typed postcard extra, and the navigation
 * callback's outcome becomes the boolean reply.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * 方法名：goNativePage
 * 打开原生页面：参数 path 为页面路由，params 中的值作为页面参数；
 * 回复 true 表示已打开，false 表示没有该路由或被拦截
 * */
object MethodGoNativePageHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        val path = methodCall.argument<String?>("path")
        // A null or empty path replies with ParamsError and stops before any postcard is built.
        if (path.isNullOrEmpty()) {
            result.error("ParamsError", "goNativePage path is empty", null)
            return
        }
        val params = methodCall.argument<JSONObject?>("params")
        // The params also go in the uri's query: ARouter then puts each param that the route
        // declares by its declared type (RouteMeta.getParamsType), over the JSON-typed one put below.
        val uri = Uri.parse(path).buildUpon()
        // Values are stringified here; for example, params {id: 12, vip: true} give
        // ?id=12&vip=true on the path.
        params?.keys()?.forEach { key -> uri.appendQueryParameter(key, params.get(key).toString()) }
        val postcard = ARouter.getInstance().build(uri.build())
        // Branch order matters: Int and Long are tested before Number so that whole values keep
        // their integer type, while any other Number, such as 1.5, goes in as a double. Anything
        // else, including nested objects, is put as its toString text.
        params?.keys()?.forEach { key ->
            when (val value = params.get(key)) {
                is Boolean -> postcard.withBoolean(key, value)
                is Int -> postcard.withInt(key, value)
                is Long -> postcard.withLong(key, value)
                is Number -> postcard.withDouble(key, value.toDouble())
                else -> postcard.withString(key, value.toString())
            }
        }
        // Arrival replies true; a lost route or an interceptor's interrupt replies false.
        postcard.navigation(context, object : NavCallback() {
            override fun onArrival(postcard: Postcard?) {
                result.success(true)
            }

            override fun onLost(postcard: Postcard?) {
                result.success(false)
            }

            override fun onInterrupt(postcard: Postcard?) {
                result.success(false)
            }
        })
    }
}
