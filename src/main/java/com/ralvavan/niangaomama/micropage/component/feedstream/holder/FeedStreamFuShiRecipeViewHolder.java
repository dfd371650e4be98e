/*
 * Binds a solid-food recipe card through bindCard. It passes the recipe title, the recipe
 * business-line label as subtitle and the recipe's front cover. Without a recipe bean the card is
 * hidden.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.fushi.recipe.MicroFeedFuShiRecipeBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamHelper;

/** Feed card of a solid-food recipe. */
public class FeedStreamFuShiRecipeViewHolder extends FeedStreamCardViewHolder {

    public FeedStreamFuShiRecipeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position) {
        MicroFeedFuShiRecipeBean recipe = item.getRecipe();
        // The title and cover come only from the recipe bean, so a missing bean hides the card.
        if (recipe == null) {
            setItemViewVisible(false);
            return;
        }
        // The subtitle is a fixed business-line constant, so every recipe card shows the same
        // subtitle.
        bindCard(item, adapter, position, recipe.getRecipeTitle(), MicroFeedStreamHelper.FEED_STREAM_BUSINESS_LINE_FUSHI_RECIPE, recipe.getFrontCover());
    }
}
