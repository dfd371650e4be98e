/*
 * Starts playback of a node's audio for Flutter: the arguments are logged, their string form is
 * parsed into NodeDetailRes, and the same node is converted twice, once into a play list set on
 * AudioPlayClient and once into the bean that starts playing.
 */
package com.ralvavan.android.flutterx.channel

import android.content.Context

import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes
import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.lib.audioplayer.base.converter.AudioBeanConvertUtil
import com.dorrotor.lib.audioplayer.client.AudioPlayClient

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object MethodPlayYuerBaikeNodeAudioHander: MethodCallHandler2 {
    override fun onMethodCall(context: Context, methodCall: MethodCall, result: MethodChannel.Result) {
        try {
            NLog.info("PlayYuerBaikeNodeAudio", "info = ${methodCall.arguments}")
            // A null parse result returns early, and the finally block still replies to the
            // caller.
            val nodeInfo = JSONUtils.parseObject(methodCall.arguments.toString(),NodeDetailRes::class.java) ?: return
            AudioPlayClient.getInstance().setPlayList(AudioBeanConvertUtil.coverParentChannelListBean(nodeInfo))
            AudioPlayClient.getInstance().startPlayAudio(AudioBeanConvertUtil.coverParentChannelDetailBean(nodeInfo))
        }catch (e:Exception){
            NLog.info("PlayYuerBaikeNodeAudio", e.toString())
            e.printStackTrace()
        } finally {
            result.success(null)
        }
    }

}
