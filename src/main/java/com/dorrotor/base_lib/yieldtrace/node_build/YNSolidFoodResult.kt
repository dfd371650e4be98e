/*
 * Records yield nodes for the solid-food recipe detail page. Each public method builds one node
 * name from the page name and the tapped item, and the shared record sends it.
 */
package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodRecipeItemVO
import com.dorrotor.base_lib.net.req.solidfood.QueryRecommendGoodsListRes
import com.dorrotor.base_lib.net.res.solidfood.RecipeDetailRes
import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

//辅食
object YNSolidFoodResult {
    object SolidfoodDetail {
        private const val PAGE_NAME = "辅食大全详情页"

        /**
         * Sets pageName and pageType both to PAGE_NAME, with an empty refer type and cleaner
         * false, so these nodes never drop earlier ones.
         */
        private fun record(nodeName: String) {
            val yieldNodeBean = YieldNodeBean()
            yieldNodeBean.pageName = PAGE_NAME
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.pageType = PAGE_NAME
            yieldNodeBean.pageReferType = ""
            yieldNodeBean.cleaner = false
            yieldNodeBean.nodeName = nodeName
            yieldNodeBean.record()
        }

        fun recordRecipeDetailShopDialog(recipe: RecipeDetailRes) {
            record(PAGE_NAME + "_" + recipe.title + "_辅食清单")
        }

        fun recordRecipeDetailRecommendGood(recipe: RecipeDetailRes, good: QueryRecommendGoodsListRes?) {
            // String templates turn a null good into the text "null" in the node name.
            record(PAGE_NAME + "_" + recipe.title + "_好物推荐_" + good?.name)
        }

        fun recordRecipeDetailRecommenGoodAll(recipe: RecipeDetailRes?) {
            // A null recipe likewise puts "null" where the title goes.
            record(PAGE_NAME + "_" + recipe?.title + "_好物推荐_全部")
        }

        fun recordRecipeDetailRecommendList(position: Int, recipe: SolidFoodRecipeItemVO) {
            // The parentheses make this a sum before the string joins: position 0 gives "_推荐食谱_1_"
            // rather than "_推荐食谱_01_".
            record(PAGE_NAME + "_推荐食谱_" + (position + 1) + "_" + recipe.title)
        }
    }
}
