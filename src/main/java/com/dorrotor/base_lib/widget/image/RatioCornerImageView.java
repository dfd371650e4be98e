/*
 * Draws the inherited rounded image, then an optional outline around the same corners. A colour
 * with zero alpha skips the outline entirely.
 */
package com.dorrotor.base_lib.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dorrotor.base_lib.widget.corner.RCImageView;

/**
 * A rounded-corner ImageView that can draw a 2dp outline along its corners; a transparent
 * stroke colour (the default) draws none.
 */
public class RatioCornerImageView extends RCImageView {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF strokeRect = new RectF();
    private int strokeColor = Color.TRANSPARENT;

    public RatioCornerImageView(Context context) {
        this(context, null);
    }

    public RatioCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setStyle(Paint.Style.STROKE);
        // 2 dp in pixels: at density 3 the stroke is 6 px wide.
        strokePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setStrokeColor(int color) {
        // Redraws only when the colour really changes.
        if (strokeColor != color) {
            strokeColor = color;
            invalidate();
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Color.alpha(strokeColor) == 0) {
            return;
        }
        float half = strokePaint.getStrokeWidth() / 2;
        strokeRect.set(getBounds());
        // A stroke is centred on its path, so insetting by half its width (3 px at density 3)
        // keeps the whole line inside the bounds rather than clipping its outer half.
        strokeRect.inset(half, half);
        strokePaint.setColor(strokeColor);
        canvas.drawRoundRect(strokeRect, cornerRadius, cornerRadius, strokePaint);
    }
}
