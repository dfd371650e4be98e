package com.ralvavan.niangaomama.micropage.component.base;

import androidx.recyclerview.widget.RecyclerView;

/** A pool that keeps no view, so each component builds its own holders afresh. */
public class MicroNullRecycledViewPool extends RecyclerView.RecycledViewPool {
    @Override
    public void putRecycledView(RecyclerView.ViewHolder scrap) {
    }

    @Override
    public RecyclerView.ViewHolder getRecycledView(int viewType) {
        return null;
    }
}
