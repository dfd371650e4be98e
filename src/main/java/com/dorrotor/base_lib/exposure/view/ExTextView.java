package com.dorrotor.base_lib.exposure.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose exposure ExposureTracker reports (the tracker tags it). */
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
}
