package com.ralvavan.niangaomama.micropage.component.weekbook.style_b.pile_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvavan.niangaomama.micropage.component.weekbook.style_b.widget.PileItemView;

/**
 * A row of book cards, one per item of its adapter; each child is tagged with its position and a
 * tap on it goes to the adapter's onItemClick.
 */
public class PileLayout6 extends LinearLayout {

    public PileLayout6(Context context) {
        this(context, null);
    }

    public PileLayout6(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(final Adapter adapter) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getRealItemCount(); i++) {
            final int position = i;
            final View child = inflater.inflate(adapter.getLayoutId(), this, false);
            addView(child);
            adapter.bindView(child, position);
            child.setOnClickListener(v -> adapter.onItemClick(child, position));
        }
        View first = findViewWithTag(0);
        if (first instanceof PileItemView) {
            adapter.onDisplaying(0, (PileItemView) first);
        }
    }

    public abstract static class Adapter {

        public abstract int getLayoutId();

        public abstract int getRealItemCount();

        /** The card at position is the first one shown. */
        public void onDisplaying(int position, PileItemView view) {
        }

        public void bindView(View view, int position) {
            view.setTag(position);
        }

        public void onItemClick(View view, int position) {
        }
    }
}
