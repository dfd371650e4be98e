/*
 * Binds one feed card from either a parenting-library node or a solid-food article. The item's
 * server type picks the source, and that source's title, a fixed business-line label and its cover
 * go to bindCard in FeedStreamCardViewHolder. Any other server type, or a matching type whose
 * payload bean is missing, hides the card instead.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.baike.MicroFeedChildRearingBean;
import com.dorrotor.base_lib.net.feedstream.bean.fushi.article.MicroFeedFuShiArticleBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;

/** Feed card of a parenting-library node (serverType 1) or a solid-food article (serverType 2). */
public class FeedStreamArticleViewHolder extends FeedStreamCardViewHolder {

    public FeedStreamArticleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position) {
        // A matching serverType alone does not guarantee the bean. Without the null check,
        // getTitle would throw on an item of type 1 that has no library node.
        if (item.getServerType() == FeedStreamItemBean.SERVER_TYPE_BAIKE && item.getChildRearingLibrary() != null) {
            MicroFeedChildRearingBean node = item.getChildRearingLibrary();
            // The subtitle is a constant business-line label, not text from the node, so every
            // library card shows the same subtitle.
            bindCard(item, adapter, position, node.getTitle(), MicroFeedStreamHelper.FEED_STREAM_BUSINESS_LINE_BAIKE, node.getFrontCover());
        } else if (item.getServerType() == FeedStreamItemBean.SERVER_TYPE_FUSHI_ARTICLE && item.getArticle() != null) {
            MicroFeedFuShiArticleBean article = item.getArticle();
            bindCard(item, adapter, position, article.getTitle(), MicroFeedStreamHelper.FEED_STREAM_BUSINESS_LINE_FUSHI_ARTICLE, article.getFrontCover());
        } else {
            // Also reached when serverType is 1 or 2 but that type's bean is null. Nothing is
            // bound in that case.
            setItemViewVisible(false);
        }
    }
}
