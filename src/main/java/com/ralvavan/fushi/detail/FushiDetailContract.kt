/*
 * Pairs the recipe detail screen's callbacks with the requests that trigger them. Each Presenter
 * request answers through a matching View success or failure method, and failures carry a nullable
 * server code and message.
 */
package com.ralvavan.fushi.detail

import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodItemVO
import com.dorrotor.base_lib.net.req.solidfood.DetailedTitleRes
import com.dorrotor.base_lib.net.req.solidfood.QueryRecommendGoodsListRes
import com.dorrotor.base_lib.net.res.solidfood.RecipeDetailRes
import com.ralvavan.fushi.widget.SolidFoodSupermarketDialog

interface FushiDetailContract {
    interface View {
        /**
         * The ingredient goods list fails on its own callback, apart from initFail of the recipe
         * detail.
         */
        fun initFailRecipeGoodsList(errorCode: Int?, errorMessage: String?)
        fun initSuccessRecipeGoodsList(data: SolidFoodSupermarketDialog.SolidFoodMallDialogVO?)
        fun initSuccessDetailedTitle(data: DetailedTitleRes?)
        fun initRecommendRecipeList(data: List<SolidFoodItemVO>?)
        fun initRecommendGoodsList(data: List<QueryRecommendGoodsListRes>?)
        /**
         * FushiDetailPresenter passes null here when the detail answer carries no data.
         */
        fun initSuccess(data: RecipeDetailRes?)
        fun initFail(errorCode: Int?, errorMessage: String?)
        fun successAddRecipe()
        fun fallAddRecipe(errorCode: Int?, errorMessage: String?)
        fun successDeleteRecipe()
        fun fallDeleteRecipe(errorCode: Int?, errorMessage: String?)
    }

    interface Presenter {
        fun init(recipeId: Long?)
        fun addRecipeItem(recipeId: Long?)
        /**
         * Removes the recipe from the collection and answers through successDeleteRecipe or
         * fallDeleteRecipe.
         */
        fun deleteRecipeImte(recipeId: Long?)
    }
}
