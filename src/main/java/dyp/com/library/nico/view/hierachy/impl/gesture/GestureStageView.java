/*
 * Overlay shown during a gesture that displays one of two child panels at a time. One is a seek
 * panel with a direction icon and a current/target time; the other is a level panel used for both
 * volume and brightness. Each show method hides the other panel, resizes the visible one for
 * full-screen or windowed mode, then sets its icon, label and value.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import dyp.com.library.R;

/**
 * 舞台区画面
 */
public class GestureStageView extends RelativeLayout {

    private NicoVideoProgressView progressView;
    private NicoVideoBrightVoiceView voiceView;

    public GestureStageView(Context context) {
        this(context, null);
    }

    public GestureStageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public GestureStageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout straight into this RelativeLayout, so both panels can be found by id
        // right after.
        inflate(context, R.layout.nico_video_hierarchy_gesture_stage, this);
        progressView = findViewById(R.id.progress_bar);
        voiceView = findViewById(R.id.voice_bar);
    }

    /**
     * isAdd picks the fast-forward or the rewind icon. The text shows currentTime then
     * newPosition, each formatted by TimeFormatterUtils and joined by a slash.
     */
    public void showProgressBar(boolean isAdd, long currentTime, long newPosition, boolean isCurrentFullScreen) {
        progressView.setVisibility(View.VISIBLE);
        progressView.updateViewSize(isCurrentFullScreen);
        voiceView.setVisibility(View.GONE);
        if (isAdd) {
            progressView.setProgressIcon(ContextCompat.getDrawable(getContext(), R.drawable.nico_landscape_fast_forward));
        } else {
            progressView.setProgressIcon(ContextCompat.getDrawable(getContext(), R.drawable.nico_landscape_back_forward));
        }

        progressView.setProgressTime(currentTime, newPosition);
    }

    /**
     * currentProgress is read by the level panel as a percentage of its rating bar's maximum.
     * isCloseVoice swaps in the muted icon.
     */
    public void showVoiceBar(boolean isCloseVoice, int currentProgress, boolean isCurrentFullScreen) {
        progressView.setVisibility(View.GONE);
        voiceView.setVisibility(View.VISIBLE);
        voiceView.updateViewSize(isCurrentFullScreen);
        voiceView.setName("音量");
        if (isCloseVoice) {
            voiceView.setVoiceIcon(ContextCompat.getDrawable(getContext(), R.drawable.nico_video_volume_0));
        } else {
            voiceView.setVoiceIcon(ContextCompat.getDrawable(getContext(), R.drawable.nico_video_volume));
        }
        voiceView.setVoiceRating(currentProgress);
    }

    /**
     * Uses the same panel as volume but with its own label and icon, and has no muted variant.
     */
    public void showBrightBar(int currentProgress, boolean isCurrentFullScreen) {
        progressView.setVisibility(View.GONE);
        voiceView.setVisibility(View.VISIBLE);
        voiceView.updateViewSize(isCurrentFullScreen);
        voiceView.setName("亮度");
        voiceView.setVoiceIcon(ContextCompat.getDrawable(getContext(), R.drawable.nico_bright));
        voiceView.setVoiceRating(currentProgress);
    }

}
