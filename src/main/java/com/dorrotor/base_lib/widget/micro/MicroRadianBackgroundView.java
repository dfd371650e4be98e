package com.dorrotor.base_lib.widget.micro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** A page head's background: one colour whose bottom edge curves down in an arc (the "radian"). */
public class MicroRadianBackgroundView extends View {
    /** How deep the bottom arc dips, as a share of the view's height. */
    private static final float RADIAN_SHARE = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MicroRadianBackgroundView(Context context) {
        this(context, null);
    }

    public MicroRadianBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.TRANSPARENT);
    }

    public void setHeadColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Draws nothing until a colour is set again. */
    public void transparent() {
        setHeadColor(Color.TRANSPARENT);
    }

    public int getHeadColor() {
        return paint.getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float arcTop = h * (1 - RADIAN_SHARE);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, arcTop);
        path.quadTo(w / 2f, h + h * RADIAN_SHARE, 0, arcTop);
        path.close();
        canvas.drawPath(path, paint);
    }
}
