/*
 * Handles a share request from Flutter. When the arguments are a JSONObject, it converts them into
 * a NodeDetailRes and passes that, with the caller's context, to FlutterShare. Arguments that are
 * not an object and any exception are swallowed. The call is answered with success(null) in both
 * cases, so Dart cannot tell whether sharing started.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes
import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.android.flutterx.channel.share.FlutterShare
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

/**
 * 方法名：baike_detail_share
 * 育儿百科知识详情分享到外部
 * */
object MethodBaikeDetailShareHandler : MethodCallHandler2{

    val TAG: String = "MethodBaikeDetailShareHandler"

    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {

            val arguments = methodCall.arguments
            if(arguments is JSONObject){
                val detail = JSONUtils.parseObject(arguments, NodeDetailRes::class.java)
                NLog.info(TAG, "detail = $detail")

                FlutterShare.shareYuerBaikeDetail(context, detail)
            }
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }
        result.success(null)
    }
}
