/*
 * Draws five stars from left to right. Each star is drawn first in a base colour, then again in a
 * fill colour, clipped to the part the rating covers. setRating clamps the value and asks for a
 * redraw, and onDraw rebuilds the one shared Path for every star.
 */
package com.ralvavan.niangaomama.micropage.component.booklist.widget.ratestar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars, filled up to the rating (0..5, halves allowed).
 */
public class RatingStarView extends View {

    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRating(float rating) {
        // Clamps to 0..5, so 7 draws five full stars and -1 draws none.
        this.rating = Math.max(0f, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a square cell: a 200x30 view gives min(30, 40) = 30 px cells, with stars
        // centred at 15, 45, 75 and so on.
        float size = Math.min(getHeight(), getWidth() / (float) STAR_COUNT);
        for (int i = 0; i < STAR_COUNT; i++) {
            // The share of star i to fill: a rating of 3.5 gives 1 for stars 0 to 2, 0.5 for star
            // 3 and 0 for star 4.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            buildStar(i * size + size / 2, getHeight() / 2f, size / 2);
            paint.setColor(Color.parseColor("#E0E0E0"));
            canvas.drawPath(star, paint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * fill, getHeight());
                paint.setColor(Color.parseColor("#FFB400"));
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        // Ten points 36 degrees apart, starting at the top, alternate between the outer radius and
        // 0.45 of it.
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.45f;
            float px = cx + (float) (radius * Math.cos(angle));
            float py = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(px, py);
            } else {
                star.lineTo(px, py);
            }
        }
        star.close();
    }
}
