package com.dorrotor.lib.audioplayer.client;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.lib.audioplayer.protocol.AudioChangeEvent;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

/**
 * The app-wide audio player: the play list, the current audio, played from its URL through a
 * MediaPlayer, and its status. Every change, the end of an audio too, is posted as an AudioChangeEvent.
 */
public class AudioPlayClient {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_PLAYING = 1;

    private static final AudioPlayClient INSTANCE = new AudioPlayClient();

    private AudioListBean playList;
    private AudioBean currentAudioInfo;
    private int currentAudioStatus = STATUS_IDLE;
    private MediaPlayer player;

    public static AudioPlayClient getInstance() {
        return INSTANCE;
    }

    public void setPlayList(AudioListBean playList) {
        this.playList = playList;
        EventBusX.post(new AudioChangeEvent(AudioChangeEvent.ACTION_CHANGE));
    }

    public void startPlayAudio(AudioBean audioBean) {
        if (player != null) {
            player.release();
            player = null;
        }
        currentAudioInfo = audioBean;
        currentAudioStatus = STATUS_IDLE;
        if (audioBean != null && !TextUtils.isEmpty(audioBean.getUrl())) {
            currentAudioStatus = STATUS_PLAYING;
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                if (currentAudioStatus == STATUS_PLAYING) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                currentAudioStatus = STATUS_IDLE;
                EventBusX.post(new AudioChangeEvent(AudioChangeEvent.ACTION_CHANGE));
            });
            try {
                mediaPlayer.setDataSource(audioBean.getUrl());
                mediaPlayer.prepareAsync();
                player = mediaPlayer;
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.release();
                currentAudioStatus = STATUS_IDLE;
            }
        }
        EventBusX.post(new AudioChangeEvent(AudioChangeEvent.ACTION_CHANGE));
    }

    public AudioBean getCurrentAudioInfo() {
        return currentAudioInfo;
    }

    public int getCurrentAudioStatus() {
        return currentAudioStatus;
    }

    public static final int STATUS_PAUSED = 2;

    /** Pauses the playing audio (another player starts); the current audio stays. */
    public void playPause() {
        if (currentAudioStatus == STATUS_PLAYING) {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
            currentAudioStatus = STATUS_PAUSED;
            EventBusX.post(new AudioChangeEvent(AudioChangeEvent.ACTION_CHANGE));
        }
    }

    public boolean isPlaying() {
        return currentAudioStatus == STATUS_PLAYING;
    }

    /** An audio is loaded in the player, playing or paused, while the user is on another page. */
    public boolean hasAudioPlayInBackStage() {
        return currentAudioInfo != null && currentAudioStatus != STATUS_IDLE;
    }
}
