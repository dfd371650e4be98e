/*
 * Adds horizontal offsets per item from its adapter position.
 */
package com.dorrotor.base_lib.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Horizontal list spacing: space between items, edge before the first and after the last. */
public class HorizontalEmptyDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int edge;

    public HorizontalEmptyDecoration(int space, int edge) {
        this.space = space;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // E.g. 3 items, space 8, edge 16: lefts are 16, 8, 8 and rights are 0, 0, 16.
        outRect.left = position == 0 ? edge : space;
        outRect.right = position == count - 1 ? edge : 0;
    }
}
