/*
 * Dispatches calls that Flutter makes on the app method channel to per-method handler objects, and
 * can also call into Dart. registerWith must run first: it creates the MethodChannel on the
 * engine's binary messenger with the JSON codec, sets this object as its handler and stores the
 * channel in methodChannel. onMethodCall looks the method name up in handlerMap and passes the
 * stored context, the call and its Result to the matching handler. invokeMethod wraps an outgoing
 * call in an RxJava Observable that uses the same stored channel.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import com.dorrotor.base_lib.utils.nlog.NLog
import com.ralvavan.android.flutterx.channel.exception.FlutterMethodException
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Observable

class AppMethodHandler(private val context: Context) : MethodChannel.MethodCallHandler{

    /**
     * Null until registerWith runs; while it is null, invokeMethod fails with channelNull instead
     * of calling Dart.
     */
    var methodChannel : MethodChannel ?= null

    companion object{
        val TAG = "AppMethodHandler"
        val Channel_Method_App: String = "com.ralvavan.niangaomama/app"
    }

    //map结构存储方法名和对应的方法逻辑实现类
    private var handlerMap: MutableMap<String, MethodCallHandler2> = mutableMapOf(
            //获取当前宿主app信息
            "getAppInfo" to MethodGetAppInfoHandler,
            //神策数据埋点上报
            "sensorDataTrackEvent" to MethodSensorDataTrackHandler,
            //弹出toast
            "show_toast" to MethodToastHandler,
            //育儿百科知识详情分享到外部
            "baike_detail_share" to MethodBaikeDetailShareHandler,
            //播放育儿百科的音频节点
            "playYuerBaikeNodeAudio" to MethodPlayYuerBaikeNodeAudioHander,
            //获取播放的音频
            "getPlayAudio" to MethodGetPlayAudioHandler,
            //错误上报
            "report_error" to MethodReportErrorHandler,
            //打开原生页面
            "goNativePage" to MethodGoNativePageHandler,
            //数据上报到阿里云sls
            "dataQuantizationPostEvent" to MethodUploadSLSDataHandler,
            //育儿百科分享详情页内容
            "sharePost" to MethodSharePostHandler,
            //链接分享
            "share_link" to MethodShareLinkHandler,
            //购买系列课程
            "show_buySeriesCourse_dialog" to MethodShowBuySeriesHandler,
            "notify_postChange" to MethodNotifyPostChangeHandler,
            "playAudio" to MethodPlayAudioHandler,
            "changeBackgroudMusicState" to MethodChangeBgMusicStateHandler,
            "userlogout" to UserlogoutHandler,
            //访客操作
            "visitor_operation" to MethodVisitorOperation,
            //清除所有缓存
            "cleanCache" to MethodCleanCache,
            //获取缓存大小
            "getCachedSize" to MethodGetCachedSize,
            //绑定微信
            "bind_wechat" to MethodBindWechat,
            //跳转绑定手机页面
            "bind_phone" to MethodBindPhone
    )

    /**
     * 注册普通方法Channel
     * */
    fun registerWith(flutterEngine: FlutterEngine) {
        NLog.info(TAG, "registerWith")
        // With JSONMethodCodec, arguments arrive as org.json values, which is why the handlers
        // test for JSONObject. The Dart side must use the same channel name and codec.
        methodChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, Channel_Method_App,JSONMethodCodec.INSTANCE)
        methodChannel?.setMethodCallHandler(this)
    }


    /**
     * 使用rxjava封装channel的异步回调调用，以Observable返回结果
     * */
    private fun invokeMethod(method: String, arguments: Any?) : Observable<Any> {
        // Observable.create is cold, so the platform call is made each time the Observable is
        // subscribed to, not when invokeMethod returns.
        return Observable.create { emitter ->
            kotlin.run {
                if (methodChannel != null) {

                    methodChannel?.invokeMethod(method, arguments,
                        object : MethodChannel.Result {
                            override fun success(result: Any?) {
                                // A null success result emits no item and only completes, so
                                // subscribers see an empty stream; RxJava 2 does not allow null in
                                // onNext.
                                if (result != null) {
                                    emitter.onNext(result)
                                }
                                emitter.onComplete()
                            }

                            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                                // Error code and message are joined into the exception text. For
                                // example, method foo with code E1 and message bad gives "foo E1
                                // bad"; errorDetails is dropped.
                                emitter.onError(Exception("$method $errorCode $errorMessage"))
                            }

                            override fun notImplemented() {
                                emitter.onError(Exception("$method notImplemented"))
                            }
                        })
                } else {
                    emitter.onError(
                            FlutterMethodException.channelNull(method)
                    )
                }
            }


        }
    }


    /**
     * 方法消息协议
     * @param methodCall 消息结构定义，内部包含调用方法名，方法参数
     * @param result 处理结果接口。result.success(data)/result.error()
     */
    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result)  {

        try{

            val methodName = methodCall.method
            NLog.info(TAG, "thread = ${Thread.currentThread().name} methodName = $methodName")

            // The elvis branch answers notImplemented when no handler is mapped to the name. A
            // mapped handler is responsible for replying to result itself.
            handlerMap.get(methodName)?.onMethodCall(context, methodCall, result) ?: result.notImplemented()

        }catch (e : Exception){
            e.printStackTrace()
            // Exceptions thrown by a handler reach Dart as a channel error with the code
            // "Exception".
            result.error("Exception", "${methodCall.method} 数据组装出错", null)
        }

    }


}
