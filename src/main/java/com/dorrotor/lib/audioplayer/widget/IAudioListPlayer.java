package com.dorrotor.lib.audioplayer.widget;

/** The floating audio list player a page shows over its content. */
public interface IAudioListPlayer {

    /** Told when the user closes the player. */
    interface OnAudioListPlayerListener {
        void onCancelPlayingAudio();
    }
}
