/*
 * Builds the floating player bar in code: a rounded dark background, a name label that takes the
 * spare width, and a close label. The constructor ends by calling initPlayer, which reads the
 * current audio and its status from the AudioPlayClient singleton and writes them into the label;
 * it is public, so it can be called again to refresh the label. A tap on the close label goes to
 * the listener set through setOnAudioListPlayerListener, and does nothing while none is set.
 */
package com.dorrotor.lib.audioplayer.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.lib.audioplayer.client.AudioPlayClient;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;

/**
 * The floating bar of the app-wide audio player: the current audio's name and state, and a close
 * button that tells the listener.
 */
public class AudioListPlayerView extends LinearLayout implements IAudioListPlayer {
    private final TextView tvName;
    private final TextView tvClose;
    private OnAudioListPlayerListener listener;

    public AudioListPlayerView(Context context) {
        this(context, null);
    }

    public AudioListPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFF333333);
        // The radius is in pixels, not dp.
        background.setCornerRadius(100);
        setBackground(background);
        tvName = new TextView(context);
        tvName.setTextColor(Color.WHITE);
        tvName.setSingleLine(true);
        tvName.setPadding(24, 12, 24, 12);
        // Width 0 with weight 1 lets the name take all the width the close label leaves, so a long
        // name is cut to one line instead of pushing the close label off.
        addView(tvName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvClose = new TextView(context);
        tvClose.setTextColor(Color.WHITE);
        tvClose.setText("关闭");
        tvClose.setPadding(24, 12, 24, 12);
        tvClose.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelPlayingAudio();
            }
        });
        addView(tvClose, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        initPlayer();
    }

    public void setOnAudioListPlayerListener(OnAudioListPlayerListener listener) {
        this.listener = listener;
    }

    /** Shows the player's current audio and whether it plays. */
    public void initPlayer() {
        AudioPlayClient client = AudioPlayClient.getInstance();
        AudioBean audio = client.getCurrentAudioInfo();
        // With no current audio the label is cleared and the status isn't read.
        if (audio == null) {
            tvName.setText("");
            return;
        }
        // Any status other than STATUS_PLAYING is shown as paused; a null name shows just the
        // prefix.
        String state = client.getCurrentAudioStatus() == AudioPlayClient.STATUS_PLAYING ? "播放中：" : "已暂停：";
        tvName.setText(state + (audio.getName() == null ? "" : audio.getName()));
    }
}
