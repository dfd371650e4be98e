package com.dorrotor.base_lib.net.feedstream.bean.fushi.recipe;

/** A card of the home feed stream; fields are added as the feed holders read them. */
public class MicroFeedFuShiRecipeBean {
    private long recipeId;
    private String recipeTitle;
    private String frontCover;

    public long getRecipeId() {
        return recipeId;
    }

    public String getRecipeTitle() {
        return recipeTitle;
    }

    public String getFrontCover() {
        return frontCover;
    }
}
