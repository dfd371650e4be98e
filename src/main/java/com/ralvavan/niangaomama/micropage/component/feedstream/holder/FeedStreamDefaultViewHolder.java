package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;

/** A card of a type the feed does not show: the adapter keeps it hidden and never binds it. */
public class FeedStreamDefaultViewHolder extends BaseFeedStreamViewHolder {

    public FeedStreamDefaultViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean feedStreamItemBean, MicroFeedStreamAdapter adapter, int position) {
        setItemViewVisible(false);
    }
}
