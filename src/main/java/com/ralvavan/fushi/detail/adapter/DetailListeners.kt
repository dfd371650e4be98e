package com.ralvavan.fushi.detail.adapter

import android.view.View
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodRecipeItemVO
import com.dorrotor.base_lib.common.solidfood.widget.TagLayout
import com.dorrotor.base_lib.net.req.solidfood.QueryRecommendGoodsListRes

interface IntroListener {
    fun clickTag(tagVO: SolidFoodRecipeItemVO.TagVO)
}

/** Called as each intro tag is bound (exposure tracking). */
interface IntroEventListener : TagLayout.TagLayoutEventListener

/** Events of the ingredient list (none so far). */
interface FoodManifestListener

/** Events of the step list (none so far). */
interface FoodStepListener

interface RecommendGoodsListener {
    fun queryRecommendGood(goodVo: QueryRecommendGoodsListRes?)
    fun queryAllRecommendGoods()
}

interface OnRecommendGoodEventListener {
    fun onBindGoodView(viewPosition: Int, view: View, goodVO: QueryRecommendGoodsListRes)
}
