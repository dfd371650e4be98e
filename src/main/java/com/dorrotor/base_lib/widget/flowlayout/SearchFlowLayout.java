/*
 * Places children in rows, left to right, starting a new row when the next child would pass the
 * right padding, with horizontalSpace between neighbours and verticalSpace between rows. onMeasure
 * measures each visible child and tracks the current row's end, its tallest child and the widest
 * row, then resolves that size against the parent's specs. onLayout walks the children again with
 * a matching wrap test counted from the left padding and puts each at its row's top. GONE children
 * take no room in either pass.
 */
package com.dorrotor.base_lib.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new row when the width is used up.
 */
public class SearchFlowLayout extends ViewGroup {

    private int horizontalSpace;
    private int verticalSpace;

    public SearchFlowLayout(Context context) {
        this(context, null);
    }

    public SearchFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpace(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Under UNSPECIFIED the spec size is no limit, so nothing wraps and every child stays on
        // one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // x > 0 keeps a child wider than the row on the row it starts. E.g. maxWidth 300,
            // space 10, widths 100, 100, 100: x goes 110, then 220, then 220 + 100 > 300 wraps the
            // third.
            if (bounded && x > 0 && x + w > maxWidth) {
                height += rowHeight + verticalSpace;
                x = 0;
                rowHeight = 0;
            }
            x += w + horizontalSpace;
            // Takes off the gap just added, so widest is the row's real extent: 210 in that
            // example.
            widest = Math.max(widest, x - horizontalSpace);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row is added without a following verticalSpace.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpace;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
