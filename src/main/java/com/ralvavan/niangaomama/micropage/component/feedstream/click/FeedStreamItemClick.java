package com.ralvavan.niangaomama.micropage.component.feedstream.click;

import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;

import dyp.com.library.nico.util.FilterClickListener;

/** A tap on a feed card (one a second): the card's resource opens, then the holder records the tap. */
public abstract class FeedStreamItemClick extends FilterClickListener {
    private final FeedStreamItemBean item;

    public FeedStreamItemClick(FeedStreamItemBean item) {
        this.item = item;
    }

    @Override
    public void onFilterClick(View view) {
        MicroFeedStreamHelper.getHelper().handleFeedResourceJump(item);
        onFilterClick(view, item);
    }

    public abstract void onFilterClick(View v, FeedStreamItemBean feedStreamItemBean);
}
