/*
 * Puts one centred start image in a frame, shows or hides it on request, and forwards its clicks
 * to the DouyinControlListener set last.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorrotor.base_lib.widget.LabelImageView;

import dyp.com.library.R;
import dyp.com.library.nico.douyin.IDouyinControlView;

/**
 * The start button shown while the short video is idle or paused.
 */
public class DouyinControlView extends FrameLayout implements IDouyinControlView {
    private final ImageView start;
    private DouyinControlListener listener;

    public DouyinControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        start = new LabelImageView(context, "播放");
        start.setImageResource(R.drawable.nico_audio_start);
        start.setContentDescription("play");
        start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setDouyinControlListener is called, clicks on the button do nothing.
                if (listener != null) {
                    listener.clickStart();
                }
            }
        });
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void setDouyinControlListener(DouyinControlListener listener) {
        // Replaces any earlier listener; passing null stops click forwarding.
        this.listener = listener;
    }

    @Override
    public void showPauseView(boolean show) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        start.setVisibility(show ? VISIBLE : GONE);
    }
}
