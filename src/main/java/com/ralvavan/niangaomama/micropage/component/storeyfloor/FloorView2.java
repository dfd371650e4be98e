/*
 * Builds a sideways-scrolling strip with one text tab per floor, laid out in a horizontal layout.
 * A tap only reports the tab's index to the listener. The highlight changes only through
 * setSelected, which repaints the old and new tabs and scrolls the new one to the middle.
 */
package com.ralvavan.niangaomama.micropage.component.storeyfloor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.List;

/** The strip of floor names above a micro page; the selected floor shows in the accent colour. */
public class FloorView2 extends HorizontalScrollView {
    private static final int SELECTED = 0xFFFF2266;
    private static final int NORMAL = 0xFF666666;

    /** A tap on a floor. */
    public interface OnFloorClickListener {
        void onFloorClick(int index);
    }

    private final LinearLayout strip;
    private OnFloorClickListener listener;
    /**
     * Index of the highlighted tab, or -1 when no tab is highlighted.
     */
    private int selected = -1;

    public FloorView2(Context context) {
        this(context, null);
    }

    public FloorView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setBackgroundColor(Color.WHITE);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnFloorClickListener(OnFloorClickListener listener) {
        this.listener = listener;
    }

    public void setFloors(List<MicroStoreyBean> floors) {
        strip.removeAllViews();
        // A new set of tabs starts unselected, so the next setSelected call repaints even an index
        // equal to the old one.
        selected = -1;
        // The padding is twelve density-independent pixels: at density 2.625 this gives 31 px,
        // with the fraction dropped.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < floors.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(floors.get(i).getTitle());
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, 0, padding, 0);
            tv.setTextColor(NORMAL);
            final int index = i;
            tv.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onFloorClick(index);
                }
            });
            strip.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setSelected(int index) {
        // A repeated index, or one out of range, leaves the strip as it is; this includes any call
        // made before floors are set.
        if (index == selected || index < 0 || index >= strip.getChildCount()) {
            return;
        }
        if (selected >= 0 && selected < strip.getChildCount()) {
            ((TextView) strip.getChildAt(selected)).setTextColor(NORMAL);
        }
        selected = index;
        TextView tv = (TextView) strip.getChildAt(index);
        tv.setTextColor(SELECTED);
        // Centres the tab. Left 600, tab width 120 and strip width 1000 scroll to 600 - 500 + 60 =
        // 160. A tab near the start would give a negative x, which is clamped to 0.
        smoothScrollTo(Math.max(0, tv.getLeft() - getWidth() / 2 + tv.getWidth() / 2), 0);
    }
}
