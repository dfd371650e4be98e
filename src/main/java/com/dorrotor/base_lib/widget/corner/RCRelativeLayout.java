/*
 * A RelativeLayout that paints a rectangular stroke over its children once they are drawn. The
 * stroke width is in pixels, and a width of 0 or less draws no stroke.
 */
package com.dorrotor.base_lib.widget.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A RelativeLayout that draws a stroke of the given width around its edge (0: none). */
public class RCRelativeLayout extends RelativeLayout {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeWidth;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns on the view's own drawing, which a ViewGroup skips by default.
        setWillNotDraw(false);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#FF7A45"));
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokePaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the stroke sits on top of them.
        super.dispatchDraw(canvas);
        if (strokeWidth > 0) {
            // A stroke is centred on its path, so an inset of half the width keeps all of it
            // inside the view. A 4px stroke covers 0 to 4px at each edge.
            float half = strokeWidth / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, strokePaint);
        }
    }
}
