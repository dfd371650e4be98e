/*
 * A plain mutable holder that MethodGetPlayAudioHandler fills from the audio client and then
 * converts to JSON for its reply.
 */
package com.ralvavan.android.flutterx.channel.bean;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

/**
 * The player's status and current audio, as sent to Dart.
 */
public class AudioPlayingBean {
    /**
     * An int status code copied from the client's currentAudioStatus.
     */
    private int audioState;
    private AudioBean audioInfo;

    public int getAudioState() {
        return audioState;
    }

    public void setAudioState(int audioState) {
        this.audioState = audioState;
    }

    public AudioBean getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(AudioBean audioInfo) {
        this.audioInfo = audioInfo;
    }
}
