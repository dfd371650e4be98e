/*
 * Binds an image-banner feed card through bindCard. It passes the item's card title, the banner
 * resource-type label as subtitle and the banner's image URL as cover. An item without a banner
 * bean is hidden instead.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.banner.MicroFeedBannerBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;

/** Feed card of an image link (card resource): its title over the image, its kind under it. */
public class FeedStreamBannerViewHolder extends FeedStreamCardViewHolder {

    public FeedStreamBannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position) {
        MicroFeedBannerBean banner = item.getImageBanner();
        // Without a banner there is no image URL to load, so the card is hidden and bindCard is
        // never called.
        if (banner == null) {
            setItemViewVisible(false);
            return;
        }
        // The title comes from the item itself, not from the banner bean.
        bindCard(item, adapter, position, item.getCardTitle(), MicroFeedStreamHelper.FEED_STREAM_RESOURCE_TYPE_BANNER, banner.getImageUrl());
    }
}
