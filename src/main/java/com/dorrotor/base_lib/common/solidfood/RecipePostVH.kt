package com.dorrotor.base_lib.common.solidfood

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodRecipeItemVO

/** A recipe card row: its title; a click goes to the listener. */
class RecipePostVH(itemView: TextView, val listener: OnEventListener) : RecyclerView.ViewHolder(itemView) {

    interface OnEventListener {
        fun onClickItem(clickView: View, recipeVO: SolidFoodRecipeItemVO, position: Int)
        fun onBindRecipeItemView(view: View, recipeVO: SolidFoodRecipeItemVO, position: Int)
        fun onBindTagView(view: View, tagVO: SolidFoodRecipeItemVO.TagVO, itemPosition: Int)
        fun onClickRecipeTag(view: View)
    }

    fun init(recipeVO: SolidFoodRecipeItemVO, position: Int) {
        (itemView as TextView).text = recipeVO.title
        itemView.setOnClickListener { listener.onClickItem(it, recipeVO, position) }
        listener.onBindRecipeItemView(itemView, recipeVO, position)
    }
}
