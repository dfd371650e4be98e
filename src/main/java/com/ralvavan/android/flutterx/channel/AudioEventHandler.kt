/*
 * Pushes the current audio player state to Flutter over an event channel. When Dart starts
 * listening, onListen stores the sink and sends a snapshot at once. After that, each
 * AudioChangeEvent delivered to onAudioStatusChanged sends a fresh snapshot. Each snapshot reads
 * the status and info from the AudioPlayClient singleton into an AudioPlayingBean and sends it as
 * a JSON object.
 */
package com.ralvavan.android.flutterx.channel

import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.dorrotor.lib.audioplayer.client.AudioPlayClient
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent
import com.ralvavan.android.flutterx.channel.bean.AudioPlayingBean
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.JSONMethodCodec
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AudioEventHandler : EventChannel.StreamHandler {

    /**
     * Set by onListen. Until then, sends are dropped by the safe call.
     */
    private var eventSink : EventChannel.EventSink? = null

    companion object{
        val TAG : String = "AudioEventHandler"

        /**
         * 事件Channel名称
         * */
        val Channel_event_App: String = "com.ralvavan.niangaomama/event.audio"
    }

    fun registerWith(flutterEngine: FlutterEngine){
        EventChannel(flutterEngine.dartExecutor.binaryMessenger, Channel_event_App,JSONMethodCodec.INSTANCE)
            .setStreamHandler(this)
    }

    override fun onListen(args: Any?, eventSink: EventChannel.EventSink?) {
        NLog.info(TAG, "AudioEventChannel onListen")
        this.eventSink = eventSink

        sendAudioPlaying()
    }

    override fun onCancel(args: Any?) {
        NLog.info(TAG, "AudioEventChannel onCancel = $args")
        var value = args.toString()
        print(value)
    }


    /**
     * The EventBus handler is delivered on the main thread, so the sink is used from the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStatusChanged(event: AudioChangeEvent) {
        NLog.d("当前音频列表状态: " + event.action)
        try {
            // Failures while building or sending a snapshot are logged and do not reach the event
            // publisher.
            sendAudioPlaying()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    private fun sendAudioPlaying() {

        val audioPlayClient = AudioPlayClient.getInstance()

        val audioPlayingBean = AudioPlayingBean()
        audioPlayingBean.audioState = audioPlayClient.currentAudioStatus
        audioPlayingBean.audioInfo = audioPlayClient.currentAudioInfo


        val data = JSONUtils.toJSONObject(audioPlayingBean)
        // Nothing is sent while no audio info is loaded, so a status change with no current track
        // produces no event.
        if(audioPlayingBean.audioInfo != null){
            eventSink?.success(data)
        }


    }

}
