/*
 * Binds a card of posts. bindCard sets the card title, the post type label and a null cover, and
 * installs the card click. One row per post is then rebuilt from item.getPost() on every bind.
 * Each row shows its post's title and picture; a tap records the click, opens the article page for
 * the post id and marks the card read. Exposure is registered per row, and recordFeedItemExposure
 * is overridden empty.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.post.MicroFeedPostBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;

/** Feed card of parenting posts: the card title and kind, then one row per post (title, picture), each exposed on its own. */
public class FeedStreamPostViewHolder extends FeedStreamCardViewHolder {
    /**
     * Holds the post rows. It is emptied and refilled on each bind.
     */
    private final LinearLayout llItems;

    public FeedStreamPostViewHolder(View itemView) {
        super(itemView);
        llItems = itemView.findViewById(R.id.ll_items);
    }

    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position) {
        // An empty post list leaves nothing to show, so the card is hidden and bindCard is not
        // called.
        if (CollectionUtils.isEmpty(item.getPost())) {
            setItemViewVisible(false);
            return;
        }
        // The cover argument is null because each row loads its own picture below.
        bindCard(item, adapter, position, item.getCardTitle(), MicroFeedStreamHelper.FEED_STREAM_RESOURCE_TYPE_POST, null);
        // Clearing first keeps a recycled holder from showing the previous item's rows along with
        // the new ones.
        llItems.removeAllViews();
        for (int i = 0; i < item.getPost().size(); i++) {
            MicroFeedPostBean post = item.getPost().get(i);
            // Inflated with llItems as parent but not attached, so the row gets LinearLayout
            // layout params before addView attaches it.
            View line = LayoutInflater.from(itemView.getContext()).inflate(R.layout.library_micro_feed_stream_post_item, llItems, false);
            ((TextView) line.findViewById(R.id.tv_post_title)).setText(post.getTitle());
            // Uses the shared loadCover, so each row gets the same placeholder and error image as
            // the card covers.
            loadCover(line.findViewById(R.id.iv_post_cover), post.getImageUrl());
            // Each row records its own click on the tapped row view, not on the card's itemView.
            line.setOnClickListener(v -> {
                adapter.recordExViewClick(position, v);
                // The article page opens by post id. After that, the card item, not the single
                // post, is marked read.
                ARouterEx.Home.skipToArticlePage(post.getPostId()).navigation();
                MicroFeedStreamHelper.getHelper().markFeedItemRead(item, position, adapter);
            });
            // The row is added before initPostExposure is called, so the view it receives already
            // sits inside the card.
            llItems.addView(line);
            // the component index is one-based here: the adapter records it as position
            adapter.initPostExposure(position + 1, i, item, post, line);
        }
    }

    /** Each post records its own exposure when bound. */
    @Override
    public void recordFeedItemExposure(int position, MicroFeedStreamAdapter adapter, FeedStreamItemBean feedStreamItemBean, FeedStreamDataBean streamItemDataBean) {
    }
}
