/*
 * Draws three dots side by side in the centre of the view and enlarges one at a time. A repeating
 * animation moves a phase from 0 to 3 every 750 ms. Nothing pulses until onStartAnimator is
 * called, and detaching from the window cancels the animator.
 */
package com.ralvavan.niangaomama.micropage.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A load-more footer: three dots that pulse in turn once onStartAnimator() is called. */
public class BallPulseFooterView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public BallPulseFooterView(Context context) {
        this(context, null);
    }

    public BallPulseFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF4F58"));
    }

    public void onStartAnimator() {
        // A second call while the animator runs keeps the current one instead of stacking another.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 3f);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            // Each frame stores the phase and redraws, so onDraw always reads the latest value.
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius lets three spaced dots fit across the width and one dot fit in half the
        // height. For example, 120×40 gives min(10, 10) = 10.
        float radius = Math.min(getWidth() / 12f, getHeight() / 4f);
        float gap = radius * 3;
        // Dots sit 3 radii apart with the middle one at the centre; for the 120-wide example the
        // centres are at 30, 60 and 90.
        float cx = getWidth() / 2f - gap;
        for (int i = 0; i < 3; i++) {
            // The integer part of phase picks the one dot drawn at full size; the others are drawn
            // at 60%.
            float scale = ((int) phase == i) ? 1f : 0.6f;
            canvas.drawCircle(cx + gap * i, getHeight() / 2f, radius * scale, paint);
        }
    }
}
