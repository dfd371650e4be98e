/*
 * Builds a PaintDrawable with a rectangular shape and computes the gradient colours once. A shader
 * factory then makes a new LinearGradient from those colours whenever the drawable is sized, so
 * the gradient always spans the current bounds.
 */
package com.dorrotor.base_lib.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

/**
 * A shadow-like gradient: the colour fades from full at the gravity side to clear at the other,
 * its alpha following a cubic curve over numStops stops.
 */
public class ScrimUtil {

    public static Drawable makeCubicGradientScrimDrawable(int baseColor, int numStops, int gravity) {
        // At least two stops are needed so that numStops - 1 below is never zero.
        numStops = Math.max(numStops, 2);
        PaintDrawable drawable = new PaintDrawable();
        drawable.setShape(new RectShape());
        final int[] colors = new int[numStops];
        int alpha = Color.alpha(baseColor);
        for (int i = 0; i < numStops; i++) {
            // x runs from 0 to 1 across the stops. With 3 stops and an alpha of 255, the opacities
            // are 1, 0.125 and 0, giving alphas 255, 31 and 0.
            float x = i / (float) (numStops - 1);
            float opacity = (float) Math.pow(1 - x, 3);
            colors[i] = Color.argb((int) (alpha * opacity), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
        }
        // Masks split gravity into its vertical and horizontal parts, so the two axes are handled
        // separately.
        final int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        final int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        drawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
            @Override
            public Shader resize(int width, int height) {
                // Starts at the gravity side, where the colour is strongest.
                float x0 = horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? width : 0;
                float y0 = vertical == Gravity.TOP ? 0 : vertical == Gravity.BOTTOM ? height : 0;
                // Only LEFT, RIGHT, TOP and BOTTOM move an end point. On an axis with any other
                // value both ends stay at 0, so Gravity.BOTTOM alone runs from height up to 0 with
                // x fixed.
                float x1 = horizontal == Gravity.LEFT ? width : horizontal == Gravity.RIGHT ? 0 : 0;
                float y1 = vertical == Gravity.TOP ? height : vertical == Gravity.BOTTOM ? 0 : 0;
                // Null positions spread the colours evenly along the line, and CLAMP keeps the end
                // colours beyond it.
                return new LinearGradient(x0, y0, x1, y1, colors, null, Shader.TileMode.CLAMP);
            }
        });
        return drawable;
    }
}
