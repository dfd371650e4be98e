/*
 * Builds its two children in code: a 44 dp square back image, centred vertically at the left, and
 * a title TextView centred in the bar. Taps on the image go to the SimpleItemClickListener, if one
 * is set. The setters change the title text, the back image and the listener after construction.
 */
package com.dorrotor.base_lib.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.LabelImageView;

/**
 * A page title bar: a back image on the left and a centred title.
 */
public class TitleBar extends RelativeLayout {
    private final ImageView leftOne;
    private final TextView center;
    private SimpleItemClickListener itemClickListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created with the "返回" label.
        leftOne = new LabelImageView(context, "返回");
        leftOne.setScaleType(ImageView.ScaleType.CENTER);
        // Converted from 44 dp by ScreenUtils, so the tap target keeps the same size across
        // densities.
        int size = ScreenUtils.dip2px(context, 44);
        LayoutParams leftParams = new LayoutParams(size, size);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftOne, leftParams);
        // The listener is read at tap time, so it can be set after construction. Before it is set,
        // taps do nothing.
        leftOne.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onLeftClick();
            }
        });

        center = new TextView(context);
        center.setGravity(Gravity.CENTER);
        center.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        center.setTextColor(0xFF222222);
        // The height matches the bar and the gravity is centred, so the text sits in the middle
        // vertically. Centring in the parent ignores the back image.
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(center, centerParams);
    }

    public void setCenterStr(String text) {
        center.setText(text);
    }

    public void setLeftOneImg(int drawableRes) {
        leftOne.setImageResource(drawableRes);
    }

    public void setItemClickListener(SimpleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Exposes the view itself, so callers can change it directly.
     */
    public ImageView getLeftOne() {
        return leftOne;
    }

    /** Taps on the bar's items; override the ones that matter. */
    public static class SimpleItemClickListener {
        public void onLeftClick() {
        }
    }
}
