/*
 * Section adapters for a vlayout DelegateAdapter page, each stacked linearly through
 * LinearSectionAdapter. The data setters only store values and never notify, so the caller must
 * refresh the adapters after setting data. The plain text sections share textRow and write into
 * its root TextView.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.common.solidfood.RecipePostVH
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodItemVO
import com.dorrotor.base_lib.net.res.solidfood.IngredientVO
import com.dorrotor.base_lib.net.res.solidfood.RecipeDetailRes
import com.ralvavan.fushi.R

/** Plain row holder of the detail sections. */
class TextVH(itemView: View) : RecyclerView.ViewHolder(itemView)

/**
 * The layout's root must be a TextView, or the cast throws.
 */
private fun textRow(parent: ViewGroup): TextView =
        LayoutInflater.from(parent.context).inflate(R.layout.fushi_adapter_text_row, parent, false) as TextView

abstract class LinearSectionAdapter<VH : RecyclerView.ViewHolder> : DelegateAdapter.Adapter<VH>() {
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()
}

/** Title, subtitle and up to three tags of the recipe. */
class IntroAdapter(val context: Context, val listener: IntroListener, val eventListener: IntroEventListener) : LinearSectionAdapter<IntroVH>() {
    private var data: RecipeDetailRes? = null

    fun setData(data: RecipeDetailRes) {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            IntroVH(LayoutInflater.from(context).inflate(R.layout.fushi_adapter_intro, parent, false), listener, eventListener)

    override fun onBindViewHolder(holder: IntroVH, position: Int) = holder.init(data)

    /**
     * Zero items until setData, so the section takes no space before the detail arrives.
     */
    override fun getItemCount() = if (data == null) 0 else 1
}

/** Ingredients: main ingredients, then tools, one row each. */
class SolidFoodManifestAdapter(val context: Context, val listener: FoodManifestListener) : LinearSectionAdapter<TextVH>() {
    private var rows: List<IngredientVO> = emptyList()

    fun setRecipeDetailRes(data: RecipeDetailRes) {
        // Main ingredients come first, then tools, and a null list counts as empty. With 3 main
        // and 2 tools there are 5 rows, and positions 3 and 4 are tools.
        rows = (data.mainIngredientList ?: emptyList()) + (data.toolsIngredientVO ?: emptyList())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextVH(textRow(parent))

    override fun onBindViewHolder(holder: TextVH, position: Int) {
        // A null name or amount prints as empty, and the two spaces remain.
        val vo = rows[position]
        (holder.itemView as TextView).text = "${vo.name ?: ""}  ${vo.amount ?: ""}"
    }

    override fun getItemCount() = rows.size
}

/** Numbered cooking steps. */
class FoodStepAdapter(val context: Context, val listener: FoodStepListener) : LinearSectionAdapter<TextVH>() {
    private var steps: List<String> = emptyList()

    fun setData(data: RecipeDetailRes) {
        steps = data.steps ?: emptyList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextVH(textRow(parent))

    /**
     * Positions count from 0, so position 0 shows as "1. " before its step.
     */
    override fun onBindViewHolder(holder: TextVH, position: Int) {
        (holder.itemView as TextView).text = "${position + 1}. ${steps[position]}"
    }

    override fun getItemCount() = steps.size
}

/** A thin divider line. */
class DividerAdapter(val context: Context) : LinearSectionAdapter<TextVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TextVH(LayoutInflater.from(context).inflate(R.layout.fushi_adapter_divider, parent, false))

    override fun onBindViewHolder(holder: TextVH, position: Int) {}

    override fun getItemCount() = 1
}

/** The end-of-page line. */
class FootAdapter(val context: Context) : LinearSectionAdapter<TextVH>() {
    /**
     * The text is set once at creation, which is why binding does nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TextVH(textRow(parent).also { it.setText(R.string.fushi_detail_foot) })

    override fun onBindViewHolder(holder: TextVH, position: Int) {}

    override fun getItemCount() = 1
}

/** Recommended recipes: a title row, then one card per recipe. */
class RecommendRecipeAdapter(val context: Context, val listener: RecipePostVH.OnEventListener) : LinearSectionAdapter<RecyclerView.ViewHolder>() {
    var title: String? = null
    private var data: List<SolidFoodItemVO> = emptyList()

    fun setData(data: List<SolidFoodItemVO>) {
        // Items without a recipe are dropped here, so the !! in onBindViewHolder cannot fail.
        this.data = data.filter { it.recipe != null }
    }

    /**
     * Position 0 is the title row and every other position is a recipe card.
     */
    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 0) TextVH(textRow(parent)) else RecipePostVH(LayoutInflater.from(context).inflate(R.layout.fushi_adapter_recipe_post, parent, false), listener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RecipePostVH) {
            // Cards are shifted by one for the title: position 3 binds data[2].
            holder.init(data[position - 1].recipe!!, position - 1)
        } else {
            (holder.itemView as TextView).text = title ?: ""
        }
    }

    /**
     * An empty list hides the whole section, title included. Otherwise there is one title row plus
     * the cards, so 4 recipes give 5 items.
     */
    override fun getItemCount() = if (data.isEmpty()) 0 else data.size + 1
}
