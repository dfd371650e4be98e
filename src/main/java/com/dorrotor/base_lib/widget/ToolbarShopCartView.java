/*
 * A toolbar cart icon, built in code, with a pill-shaped count badge at its top end. Both views
 * are created in the constructor, and setNumber is the only way to change the badge afterwards.
 */
package com.dorrotor.base_lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** The toolbar's cart icon with a count badge; the badge hides at 0 and shows "99+" above 99. */
public class ToolbarShopCartView extends FrameLayout {
    private final TextView tvNumber;

    public ToolbarShopCartView(Context context) {
        this(context, null);
    }

    public ToolbarShopCartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TextView icon = new TextView(context);
        icon.setText("购物车");
        icon.setGravity(Gravity.CENTER);
        // The cart label fills the full height and is centred in the frame.
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        tvNumber = new TextView(context);
        tvNumber.setTextColor(Color.WHITE);
        tvNumber.setTextSize(10);
        tvNumber.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(0xFFFF2266);
        // The radius is larger than the badge's half-height, so the badge becomes a circle or a
        // pill, depending on the digits.
        badge.setCornerRadius(100);
        tvNumber.setBackground(badge);
        addView(tvNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Hides the badge from the start, before any count arrives.
        setNumber(0);
    }

    public void setNumber(int number) {
        // Zero or a negative count hides the badge. For example, 150 shows "99+" and 7 shows "7".
        tvNumber.setVisibility(number > 0 ? VISIBLE : GONE);
        tvNumber.setText(number > 99 ? "99+" : String.valueOf(number));
    }
}
