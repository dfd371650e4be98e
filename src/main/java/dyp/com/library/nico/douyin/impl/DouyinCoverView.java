/*
 * Shows a cropped full-size cover with a centred play mark and loads the cover from a URL through
 * Glide. Callers can show the cover and the mark together or apart, and the frame itself hides
 * only when both are hidden.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.widget.LabelImageView;

import dyp.com.library.R;

/**
 * The cover image over the short video, with a play mark on it.
 */
public class DouyinCoverView extends FrameLayout {
    private final ImageView cover;
    private final ImageView play;

    public DouyinCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cover.setImageResource(R.drawable.nico_cover);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        play = new LabelImageView(context, "播放");
        play.setImageResource(R.drawable.nico_audio_start);
        addView(play, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCoverUrl(String url) {
        // A null or empty URL skips Glide and shows the bundled default cover.
        if (TextUtils.isEmpty(url)) {
            cover.setImageResource(R.drawable.nico_cover);
        } else {
            // The default cover also stands in while the image loads and when the load fails.
            Glide.with(getContext()).load(url).placeholder(R.drawable.nico_cover).error(R.drawable.nico_cover).into(cover);
        }
    }

    public void show(boolean show) {
        show(show, show);
    }

    public void show(boolean showCover, boolean showPlay) {
        // Example: show(false, true) keeps the frame visible with only the play mark, while
        // show(false, false) hides the whole frame.
        setVisibility(showCover || showPlay ? VISIBLE : GONE);
        cover.setVisibility(showCover ? VISIBLE : GONE);
        play.setVisibility(showPlay ? VISIBLE : GONE);
    }
}
