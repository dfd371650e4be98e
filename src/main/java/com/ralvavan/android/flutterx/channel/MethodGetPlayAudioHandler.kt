/*
 * Answers getPlayAudio with a snapshot of the AudioPlayClient singleton: its status and its
 * current audio are copied into an AudioPlayingBean, which JSONUtils converts to a JSONObject for
 * the reply.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context
import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.lib.audioplayer.client.AudioPlayClient
import com.ralvavan.android.flutterx.channel.bean.AudioPlayingBean
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 方法名：getPlayAudio
 * 当前播放的音频及播放状态（同音频事件通道的数据；没有音频时只有audioState）
 * */
object MethodGetPlayAudioHandler : MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        val audioPlayClient = AudioPlayClient.getInstance()
        // A fresh bean is made for each call, so nothing carries over from one reply to the next.
        val audioPlayingBean = AudioPlayingBean()
        audioPlayingBean.audioState = audioPlayClient.currentAudioStatus
        audioPlayingBean.audioInfo = audioPlayClient.currentAudioInfo
        result.success(JSONUtils.toJSONObject(audioPlayingBean))
    }
}
