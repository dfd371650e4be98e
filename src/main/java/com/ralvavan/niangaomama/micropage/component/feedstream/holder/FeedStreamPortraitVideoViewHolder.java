/*
 * Binds a card of portrait short videos. bindCard sets the card title, the portrait-video type
 * label and a null cover, and installs the card click. The cells are then rebuilt from
 * item.getShortVideo() on every bind. Each cell shows its video's title and cover; a tap records
 * the click, routes with the cell's index and content id, and marks the whole card read. Exposure
 * is registered per cell through adapter.initPortraitVideoExposure, and recordFeedItemExposure is
 * overridden empty, so the card records none of its own.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.feedstream.bean.shortvideo.MicroFeedShortVideoBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;

/**
 * Feed card of portrait 60 s videos: the card title and kind, then the videos (cover and title) side
 * by side; a video opens the portrait 60 s page at that video and marks the card read.
 */
public class FeedStreamPortraitVideoViewHolder extends FeedStreamCardViewHolder {
    /**
     * Holds the video cells. It is emptied and refilled on each bind.
     */
    private final LinearLayout llItems;

    public FeedStreamPortraitVideoViewHolder(View itemView) {
        super(itemView);
        llItems = itemView.findViewById(R.id.ll_items);
    }

    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position) {
        // With no short videos there are no cells to build, so the card is hidden and bindCard is
        // not called.
        if (CollectionUtils.isEmpty(item.getShortVideo())) {
            setItemViewVisible(false);
            return;
        }
        // The cover argument is null because pictures are loaded per video cell below rather than
        // for the card.
        bindCard(item, adapter, position, item.getCardTitle(), MicroFeedStreamHelper.FEED_STREAM_RESOURCE_TYPE_PORTRAIT_VIDEO, null);
        // Holders are recycled, so old cells must go first. Without this, a rebind would append a
        // second set of cells after the first.
        llItems.removeAllViews();
        for (int i = 0; i < item.getShortVideo().size(); i++) {
            MicroFeedShortVideoBean video = item.getShortVideo().get(i);
            // Inflated with llItems as parent but not attached, so it takes LinearLayout layout
            // params. addView attaches it later.
            View cell = LayoutInflater.from(itemView.getContext()).inflate(R.layout.library_micro_feed_stream_portrait_video_item, llItems, false);
            ((TextView) cell.findViewById(R.id.tv_video_title)).setText(video.getTitle());
            loadCover(cell.findViewById(R.id.iv_video_cover), video.getFrontCoverUrl());
            // A lambda can capture only effectively final locals, hence this copy of i. The third
            // cell, for example, routes with index 2.
            final int index = i;
            cell.setOnClickListener(v -> {
                adapter.recordExViewClick(position, v);
                // index is the tapped video's zero-based place in the list, and getContentId
                // identifies that video. navigation() then performs the route.
                ARouterEx.Content.skipToNico60Page(true, true, null, index, video.getContentId(), 0, null).navigation();
                // The item passed is the whole card, so tapping any one video marks the card read,
                // not that video alone.
                MicroFeedStreamHelper.getHelper().markFeedItemRead(item, position, adapter);
            });
            // The cell is added before its exposure is registered, so initPortraitVideoExposure
            // gets a view already inside the card. A card at adapter position 4 is registered as
            // 5, while i stays zero-based.
            llItems.addView(cell);
            // one-based, as for posts
            adapter.initPortraitVideoExposure(position + 1, i, item, video, cell);
        }
    }

    /** Each video records its own exposure when bound. */
    @Override
    public void recordFeedItemExposure(int position, MicroFeedStreamAdapter adapter, FeedStreamItemBean feedStreamItemBean, FeedStreamDataBean streamItemDataBean) {
    }
}
