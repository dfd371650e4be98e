package com.dorrotor.base_lib.net.req.solidfood;

/** Section titles of the recipe detail page (recommended recipes, recommended goods). */
public class DetailedTitleRes {
    public String detailRecipeRecommend;
    public String detailHaowu;
}
