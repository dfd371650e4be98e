/*
 * Base for feed cards with an autoplay video. The subclass calls bindVideoCard, which sets title
 * and subtitle, applies the read state, stores playUrl and runs the base bindView of
 * BaseFeedStreamVideoViewHolder. It then configures videoBuilder with a URL player and cover,
 * builds it, and installs the card click. videoView, tvTime, playUrl and videoBuilder belong to
 * the base; this class fills the views from the layout and sets the URL per bind.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.lib.video.expand.player.UrlPlayerCreator;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.micropage.component.feedstream.click.FeedStreamItemClick;
import com.ralvavan.niangaomama.micropage.component.feedstream.datatrace.FeedStreamDataTraceHelper;

import dyp.com.library.nico.view.NicoVideoView;

/**
 * A feed card with a muted autoplay video (video_view, tv_time) under its title and over its
 * subtitle; a tap elsewhere on the card opens its resource and marks it read.
 */
abstract class FeedStreamVideoCardViewHolder extends BaseFeedStreamVideoViewHolder {
    /**
     * Kept private here and looked up apart from FeedStreamCardViewHolder's views, since this
     * class extends a different base.
     */
    private final TextView tvTitle;
    private final TextView tvSubtitle;

    FeedStreamVideoCardViewHolder(View itemView, RecyclerView rv) {
        super(itemView, rv);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        // videoView and tvTime are inherited fields. They are assigned in the constructor, before
        // any bind runs.
        videoView = itemView.findViewById(R.id.video_view);
        tvTime = itemView.findViewById(R.id.tv_time);
    }

    protected void bindVideoCard(FeedStreamDataBean dataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position,
                                 String title, String subtitle, String url, String cover) {
        tvTitle.setText(title);
        tvSubtitle.setText(subtitle);
        MicroFeedStreamHelper.getHelper().handlerFeedReadStatus(tvTitle, tvSubtitle, MicroFeedStreamHelper.SUB_TITLE_TYPE_ONE, item);
        // Stored before super.bindView, so anything the base bind reads from playUrl already
        // belongs to this item.
        playUrl = url;
        // super refers to BaseFeedStreamVideoViewHolder's bindView. Calling bindView without super
        // would dispatch to the subclass override and call back into bindVideoCard.
        super.bindView(dataBean, item, adapter, position);
        // The builder is configured after the base bind. UrlPlayerCreator takes the URL and the
        // card title, with its other arguments as empty strings, and coverUrl sets the cover.
        videoBuilder.videoPlayerCreator(new UrlPlayerCreator(url, "", title, "", ""))
                .coverUrl(cover);
        // Nothing set on videoBuilder above is applied until build() runs.
        videoBuilder.build();
        // The same steps as the plain card's click: record the click, trace the user group name,
        // then mark read.
        itemView.setOnClickListener(new FeedStreamItemClick(item) {
            @Override
            public void onFilterClick(View v, FeedStreamItemBean feedStreamItemBean) {
                adapter.recordExViewClick(position, itemView);
                FeedStreamDataTraceHelper.getInstance().trackFeedUserGroupName(adapter.getData());
                MicroFeedStreamHelper.getHelper().markFeedItemRead(feedStreamItemBean, position, adapter);
            }
        });
    }
}
