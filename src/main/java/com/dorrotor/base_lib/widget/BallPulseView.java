/*
 * A three-dot loading indicator. startAnim creates one endlessly repeating animator per ball. Each
 * animator writes its ball's radius scale into a shared array and invalidates the view, and onDraw
 * draws the three balls from that array. stopAnim cancels the animators and resets every scale to
 * 1. The animating flag decides the colour and stops a second startAnim from adding more
 * animators.
 */
package com.dorrotor.base_lib.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.dorrotor.base_lib.utils.ScreenUtils;

/**
 * Three balls drawn in the normal colour; while animating they pulse one after another in the
 * animating colour.
 */
public class BallPulseView extends View {
    private static final int BALLS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Per-ball radius factor. Each animator writes only its own index, and onDraw reads all three.
     */
    private final float[] scales = {1f, 1f, 1f};
    private final ValueAnimator[] animators = new ValueAnimator[BALLS];
    private final float radius;
    private final float space;
    private int normalColor = 0xffeeeeee;
    private int animatingColor = 0xffe75946;
    private boolean animating;

    public BallPulseView(Context context) {
        super(context);
        radius = ScreenUtils.dip2px(context, 4);
        space = ScreenUtils.dip2px(context, 4);
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setAnimatingColor(int color) {
        animatingColor = color;
        invalidate();
    }

    public void startAnim() {
        // Stops a second call from starting a second set of animators over the first.
        if (animating) {
            return;
        }
        animating = true;
        for (int i = 0; i < BALLS; i++) {
            final int index = i;
            // Each ball shrinks to 30% of its radius and grows back within 750 ms.
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.3f, 1f);
            animator.setDuration(750);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // Staggered starts of 0, 120 and 240 ms make the pulse travel from the left ball to
            // the right one.
            animator.setStartDelay(120L * i);
            animator.addUpdateListener(a -> {
                scales[index] = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
            animators[i] = animator;
        }
        invalidate();
    }

    public void stopAnim() {
        animating = false;
        for (int i = 0; i < BALLS; i++) {
            if (animators[i] != null) {
                animators[i].cancel();
                animators[i] = null;
            }
            // Puts the balls back to full size so the stopped view does not freeze in mid-pulse.
            scales[i] = 1f;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three diameters plus two gaps. With 4dp for both radius and space this is 24 + 8 = 32dp
        // wide and 8dp high.
        int width = (int) (radius * 2 * BALLS + space * (BALLS - 1));
        int height = (int) (radius * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(animating ? animatingColor : normalColor);
        // Starts at the left edge of the centred row of balls, plus one radius, so x is the centre
        // of the first ball.
        float x = getWidth() / 2f - (radius * 2 * BALLS + space * (BALLS - 1)) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < BALLS; i++) {
            canvas.drawCircle(x, y, radius * scales[i], paint);
            x += radius * 2 + space;
        }
    }
}
