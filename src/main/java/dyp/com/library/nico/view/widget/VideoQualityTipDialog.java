/*
 * A small popup, sized to fit its text, that offers a change of video quality. Tapping tv_change
 * calls OnChangeQualityClickListener, and every showAtLocation schedules the popup to close on its
 * own after three seconds.
 */
package dyp.com.library.nico.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import dyp.com.library.R;
import dyp.com.library.nico.util.FilterClickListener;

/**
 * 视频提示框
 */
public class VideoQualityTipDialog extends PopupWindow {
    private Context context;
    private OnChangeQualityClickListener listener;

    public VideoQualityTipDialog(Context context, OnChangeQualityClickListener listener) {
        this.context = context;
        View popView = LayoutInflater.from(context).inflate(R.layout.nico_video_quality_tip_dialog, null);

        initPopWindowStyle(popView);

        this.listener = listener;
    }

    private void initPopWindowStyle(View quantityPop) {
        setContentView(quantityPop);

        TextView tvChange = quantityPop.findViewById(R.id.tv_change);

        // Width is the measured pixel width of the two tip strings in tv_change's paint, plus the
        // click padding and a side padding on each side. Example: strings of 120 and 60 px with a
        // click padding of 8 px and side padding of 12 px give 120 + 60 + 8 + 24 = 212 px.
        int width = (int) tvChange.getPaint().measureText(context.getString(R.string.nico_video_tip_pop_str1)) +
                (int) tvChange.getPaint().measureText(context.getString(R.string.nico_video_tip_pop_str2)) +
                context.getResources().getDimensionPixelOffset(R.dimen.nico_video_quality_tip_click_padding_left) +
                context.getResources().getDimensionPixelOffset(R.dimen.nico_video_quality_tip_side_padding) * 2;

        setHeight(context.getResources().getDimensionPixelOffset(R.dimen.nico_video_quality_tip_content_height));
        setWidth(width);
        // Not focusable, so the screen behind keeps key focus while the tip is visible.
        setFocusable(false);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.nico_video_quantity_tip_style);

        tvChange.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(@NonNull View v) {
                // The listener field is read at click time, so its assignment after
                // initPopWindowStyle in the constructor still takes effect.
                if (listener != null) {
                    listener.onChangeQualityClick();
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        try {
            getContentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The isShowing check skips a popup that was already closed in the meantime,
                    // so a manual dismiss and the timer do not conflict.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnChangeQualityClickListener {

        void onChangeQualityClick();
    }
}
