/*
 * Holds the row at the end of the feed. bindView binds nothing, so the row always shows its layout
 * exactly as inflated.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;

/** The end of the feed stream: its layout says there is no more. */
public class FeedStreamFooterViewHolder extends BaseFeedStreamViewHolder {

    public FeedStreamFooterViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The item, adapter and position are ignored; there is no data to show and no click or
     * exposure to set up.
     */
    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean feedStreamItemBean, MicroFeedStreamAdapter adapter, int position) {
    }
}
