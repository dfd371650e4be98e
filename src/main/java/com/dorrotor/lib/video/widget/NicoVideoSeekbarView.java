/*
 * Stacks a NicoVideoView above a SeekBar in a vertical LinearLayout built in code rather than
 * inflated. Callers reach both children through the getters and link the bar to the player
 * themselves.
 */
package com.dorrotor.lib.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import dyp.com.library.nico.view.NicoVideoView;

/** A video view with a progress bar below it that the player drives (NicoVideoBuilder.outsideSeekBar). */
public class NicoVideoSeekbarView extends LinearLayout {
    private final NicoVideoView videoView;
    private final SeekBar seekBar;

    public NicoVideoSeekbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new NicoVideoView(context);
        // A height of 0 with weight 1 lets the video take all the height left after the seek bar
        // is measured at its wrapped height.
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public NicoVideoView getVideoView() {
        return videoView;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }
}
