package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An icon button whose art is a placeholder: an ImageView that writes a short word
 * ({@code android:text}, lines split at '\n'; {@code android:textColor}, white by default;
 * {@code android:textSize}, 11sp by default) centred over its picture, shrunk to fit it.
 * The word is also its content description. It stays an ImageView, so ids, casts, visibility and
 * selected states work as before.
 */
public class LabelImageView extends AppCompatImageView {
    // Sorted by attribute id, as obtainStyledAttributes needs.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF area = new RectF();
    private final float textSize;
    private CharSequence text;

    /** A button built in code, with its word. */
    public LabelImageView(Context context, CharSequence text) {
        this(context, (AttributeSet) null);
        setText(text);
    }

    public LabelImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        textSize = a.getDimension(0, 11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setColor(a.getColor(1, Color.WHITE));
        setText(a.getText(2));
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
    }

    private void setText(CharSequence text) {
        this.text = text;
        // The word also tells accessibility services what the button does.
        setContentDescription(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The word sits on the picture as drawn; without one, on the content area (background).
        Drawable picture = getDrawable();
        if (picture != null && picture.getIntrinsicWidth() > 0 && picture.getIntrinsicHeight() > 0) {
            area.set(picture.getBounds());
            getImageMatrix().mapRect(area);
            area.offset(getPaddingLeft(), getPaddingTop());
        } else {
            area.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        String[] lines = text.toString().split("\n");
        paint.setTextSize(textSize);
        float widest = 1;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        // 0.85 keeps the word inside a round picture too.
        float scale = Math.min(1f, 0.85f * Math.min(area.width() / widest, area.height() / (lines.length * paint.getFontSpacing())));
        paint.setTextSize(textSize * scale);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        float baseline = area.centerY() - lines.length * lineHeight / 2 - metrics.ascent;
        for (String line : lines) {
            canvas.drawText(line, area.centerX(), baseline, paint);
            baseline += lineHeight;
        }
    }
}
