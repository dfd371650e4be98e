package com.dorrotor.base_lib.exposure.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose showing on screen can be tracked: {@link #isExposed()} tells whether any of it
 * is visible in the window.
 */
public class ExTextView extends AppCompatTextView {

    public ExTextView(Context context) {
        super(context);
    }

    public ExTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExposed() {
        return isShown() && getGlobalVisibleRect(new android.graphics.Rect());
    }
}
