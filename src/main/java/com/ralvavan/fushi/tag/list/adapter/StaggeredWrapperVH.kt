/*
 * Lists recipe titles as text rows in one block. init clears the block and then fills it.
 * loadMoreRecipeList appends without clearing, so calls after init add to the rows already there.
 */
package com.ralvavan.fushi.tag.list.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodItemVO
import com.ralvavan.fushi.R

/** A titled block of recipe cards; load-more appends cards. */
class StaggeredWrapperVH(val inflater: LayoutInflater, parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.fushi_adapter_staggered_wrapper, parent, false)) {

    val tvTitle: TextView = itemView.findViewById(R.id.tv_staggered_title)
    private val llRecipes: LinearLayout = itemView.findViewById(R.id.ll_staggered_recipes)

    fun init(data: List<SolidFoodItemVO>?) {
        llRecipes.removeAllViews()
        loadMoreRecipeList(data)
    }

    fun loadMoreRecipeList(data: List<SolidFoodItemVO>?) {
        // A null list adds nothing.
        data?.forEach { item ->
            val card = inflater.inflate(R.layout.fushi_adapter_text_row, llRecipes, false) as TextView
            // An item with a null recipe still adds a row, left empty rather than skipped.
            card.text = item.recipe?.title ?: ""
            llRecipes.addView(card)
        }
    }
}
