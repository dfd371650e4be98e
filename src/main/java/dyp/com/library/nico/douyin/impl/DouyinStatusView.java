/*
 * Stacks a spinner and a tappable failure message in the centre of a frame and keeps at most one
 * of them visible. Tapping the message calls retryPlay on the set VideoFunction. showLoading,
 * showError and reset switch between loading, error and nothing shown.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import dyp.com.library.R;
import dyp.com.library.nico.douyin.IDouyinStatusView;

/**
 * A centred spinner while loading; on error, the failure text with a retry button.
 */
public class DouyinStatusView extends FrameLayout implements IDouyinStatusView {
    private final ProgressBar loading;
    private final TextView retry;
    private VideoFunction videoFunction;

    public DouyinStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retry = new TextView(context);
        // The failure tip and the retry prompt come from string resources and share one two-line
        // view, so the whole text is the tap target.
        retry.setText(context.getString(R.string.nico_video_loading_fail_tip) + "\n" + context.getString(R.string.nico_video_retry));
        retry.setGravity(Gravity.CENTER);
        retry.setTextColor(0xFFFFFFFF);
        retry.setBackgroundColor(0xCC000000);
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setVideoFunction is called do nothing.
                if (videoFunction != null) {
                    videoFunction.retryPlay();
                }
            }
        });
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Both parts start hidden, so nothing shows until a state method is called.
        reset();
    }

    @Override
    public void setVideoFunction(VideoFunction videoFunction) {
        this.videoFunction = videoFunction;
    }

    @Override
    public void reset() {
        loading.setVisibility(GONE);
        retry.setVisibility(GONE);
    }

    @Override
    public void showLoading() {
        retry.setVisibility(GONE);
        loading.setVisibility(VISIBLE);
    }

    @Override
    public void showError() {
        loading.setVisibility(GONE);
        retry.setVisibility(VISIBLE);
    }
}
