package com.dorrotor.lib.audioplayer.client;

import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts an audio the app's player can play (its URL known to the shadow media player), as a page finds it in the background. */
public final class PlayingAudio {

    private PlayingAudio() {
    }

    public static AudioBean start(String name) {
        AudioBean audio = new AudioBean();
        audio.setName(name);
        audio.setUrl("http://127.0.0.1/" + name + ".mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        AudioPlayClient.getInstance().startPlayAudio(audio);
        return audio;
    }
}
