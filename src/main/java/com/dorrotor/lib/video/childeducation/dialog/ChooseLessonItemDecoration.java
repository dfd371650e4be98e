package com.dorrotor.lib.video.childeducation.dialog;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of the choose-lesson rows: the side padding left and right of every row, the top margin
 * above every row and below the last one.
 */
public class ChooseLessonItemDecoration extends RecyclerView.ItemDecoration {
    private final int sidePadding;
    private final int topMargin;

    public ChooseLessonItemDecoration(int sidePadding, int topMargin) {
        this.sidePadding = sidePadding;
        this.topMargin = topMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int bottom = (position != RecyclerView.NO_POSITION && position == count - 1) ? topMargin : 0;
        outRect.set(sidePadding, topMargin, sidePadding, bottom);
    }
}
