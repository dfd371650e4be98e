/*
 * Broadcasts app-wide notifications to Flutter on a common event channel, each as a JSON object of
 * the form {"name": eventName}. The sink is captured in onListen, so onUserInfoChange reaches Dart
 * only after Flutter has subscribed; calls made earlier are logged and dropped. The user-info
 * event is the only one that has a sender here.
 */
package com.ralvavan.android.flutterx.channel

import com.dorrotor.base_lib.utils.nlog.NLog
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.JSONMethodCodec
import org.json.JSONObject

/**
 * 所有通用的Event通知，用这个类处理
 * */
class CommonEventHandler : EventChannel.StreamHandler {

    /**
     * Null until onListen; while it is null, the safe call in sendCommonEvent makes sends do
     * nothing.
     */
    private var eventSink : EventChannel.EventSink? = null

    companion object{
        val TAG : String = "CommonEventHandler"

        /**
         * 事件Channel名称
         * */
        val Channel_event_App: String = "com.ralvavan.niangaomama/common_event"

        /**
         * 应用信息改变了
         * */
        var Event_AppInfo_Changed = "Event_AppInfo_Changed"

        /**
         * 用户信息改变了(比如登陆、退出登陆、用户信息改变)
         * */
        var Event_UserInfo_Changed = "Event_UserInfo_Changed"
    }

    fun registerWith(flutterEngine: FlutterEngine){
        EventChannel(flutterEngine.dartExecutor.binaryMessenger, Channel_event_App,JSONMethodCodec.INSTANCE)
            .setStreamHandler(this)
    }

    override fun onListen(args: Any?, eventSink: EventChannel.EventSink?) {
        NLog.info(TAG, "CommonEventHandler onListen")
        this.eventSink = eventSink
    }

    override fun onCancel(args: Any?) {
        NLog.info(TAG, "CommonEventHandler onCancel = $args")
        var value = args.toString()
        print(value)
    }

    /**
     * 当用户信息改变了(比如登陆、退出登陆、用户信息改变)，那么需要通知flutter
     * */
    fun onUserInfoChange(){
        sendCommonEvent(Event_UserInfo_Changed)
    }

    private fun sendCommonEvent(eventName : String) {

        NLog.info(TAG, "eventName: $eventName")

        try{
            // For onUserInfoChange the payload is {"name":"Event_UserInfo_Changed"}, which the
            // codec delivers to Dart as a map.
            val body = JSONObject()
            body.put("name", eventName)
            eventSink?.success(body)
        }catch (e : java.lang.Exception){
            e.printStackTrace()
        }

    }

}
