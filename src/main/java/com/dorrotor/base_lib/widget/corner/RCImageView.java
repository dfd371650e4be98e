/*
 * An ImageView that clips its picture to a rounded rectangle before drawing it. Subclasses can
 * override getBounds to change the area that is clipped.
 */
package com.dorrotor.base_lib.widget.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners (6dp).
 */
public class RCImageView extends AppCompatImageView {
    /**
     * A 6dp radius turned into pixels; for example, 18px at density 3.
     */
    protected final float cornerRadius;
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RCImageView(Context context) {
        this(context, null);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cornerRadius = 6 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Reuses one RectF each time, so no new object is made on every draw.
     */
    protected RectF getBounds() {
        bounds.set(0, 0, getWidth(), getHeight());
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is built again on each draw, so size changes are picked up.
        clipPath.reset();
        clipPath.addRoundRect(getBounds(), cornerRadius, cornerRadius, Path.Direction.CW);
        // Restoring to the saved count keeps the clip from affecting anything drawn after the
        // picture.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
