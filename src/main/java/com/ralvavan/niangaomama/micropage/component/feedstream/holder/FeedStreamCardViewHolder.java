/*
 * Base for feed cards made of a title, a subtitle and a cover. Each subclass picks the three
 * values from its item in bindView and passes them to bindCard. bindCard sets the texts, lets
 * MicroFeedStreamHelper adjust them for the item's read state, loads the cover with Glide and
 * installs a click handler. The handler records the click with the adapter, traces the feed's user
 * group name and marks the item read, in that order.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;
import com.ralvavan.niangaomama.micropage.component.feedstream.click.FeedStreamItemClick;
import com.ralvavan.niangaomama.micropage.component.feedstream.datatrace.FeedStreamDataTraceHelper;

/**
 * A feed card of cover, title and subtitle (tv_title, tv_subtitle, iv_cover). The title and subtitle
 * dim once the card is read; a tap opens the card's resource and marks it read.
 */
abstract class FeedStreamCardViewHolder extends BaseFeedStreamViewHolder {
    /**
     * All three views are looked up once in the constructor. ivCover can be null when a layout has
     * no iv_cover, which bindCard checks.
     */
    protected final TextView tvTitle;
    protected final TextView tvSubtitle;
    protected final ImageView ivCover;

    FeedStreamCardViewHolder(View itemView) {
        super(itemView);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
        ivCover = itemView.findViewById(R.id.iv_cover);
    }

    protected void bindCard(FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position,
                            String title, String subtitle, String cover) {
        // Both texts are set before handlerFeedReadStatus runs. That call happens on every bind,
        // read item or not, with SUB_TITLE_TYPE_ONE selecting how the subtitle is treated.
        tvTitle.setText(title);
        tvSubtitle.setText(subtitle);
        MicroFeedStreamHelper.getHelper().handlerFeedReadStatus(tvTitle, tvSubtitle, MicroFeedStreamHelper.SUB_TITLE_TYPE_ONE, item);
        // findViewById returns null for a layout without iv_cover. This guard keeps loadCover from
        // receiving a null view.
        if (ivCover != null) {
            loadCover(ivCover, cover);
        }
        // Each bind installs a new listener that replaces the previous one. The captured adapter
        // and position are therefore those of the latest bind. FeedStreamItemClick takes the item
        // and hands it back to onFilterClick.
        itemView.setOnClickListener(new FeedStreamItemClick(item) {
            @Override
            public void onFilterClick(View v, FeedStreamItemBean feedStreamItemBean) {
                adapter.recordExViewClick(position, itemView);
                FeedStreamDataTraceHelper.getInstance().trackFeedUserGroupName(adapter.getData());
                // Along with the item, the call gets the position and adapter of this bind.
                MicroFeedStreamHelper.getHelper().markFeedItemRead(feedStreamItemBean, position, adapter);
            }
        });
    }

    /** Loads a card's picture, the feed's placeholder while it loads or when it fails. */
    protected static void loadCover(ImageView view, String url) {
        // The same drawable serves as placeholder and error image, so a card still loading and a
        // card whose load failed look alike. Glide.with(view) ties the request to that view.
        Glide.with(view).load(url)
                .placeholder(R.drawable.library_feed_stream_error_image)
                .error(R.drawable.library_feed_stream_error_image)
                .into(view);
    }
}
