/*
 * Rebuilds its children from a RollingViewAdapter, one fresh view per item in order. It leaves
 * flipping stopped, so callers restart it after each setAdapter.
 */
package com.ralvavan.niangaomama.micropage.component.childcare.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/** A view flipper that shows its adapter's views one after another (setFlipInterval, startFlipping). */
public class RollingViewSwitcher extends ViewFlipper {

    public RollingViewSwitcher(Context context) {
        super(context);
    }

    public RollingViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(RollingViewAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // null is passed as the old view, so getView always makes a new one.
            addView(adapter.getView(adapter.getContext(), null, i));
        }
    }
}
