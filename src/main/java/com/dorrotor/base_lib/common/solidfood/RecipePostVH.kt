/*
 * Binds one recipe card: init fills the cover, title and tag row, then reports the bound view
 * through OnEventListener. Each tap goes to the listener first and then opens an H5 page through
 * H5LinkSkipper: the tag's list page for a tag, the recipe's detail page for the card. The
 * listener thus sees the tap before the page opens.
 */
package com.dorrotor.base_lib.common.solidfood

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorrotor.base_lib.R
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodRecipeItemVO
import com.dorrotor.base_lib.common.solidfood.widget.TagLayout
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.utils.glide.GlideHelper

/** A recipe card row (fushi_adapter_recipe_post): cover, title and tags; a tap on a tag opens its list, on the card the recipe. */
class RecipePostVH(itemView: View, val listener: OnEventListener) : RecyclerView.ViewHolder(itemView) {

    interface OnEventListener {
        fun onClickItem(clickView: View, recipeVO: SolidFoodRecipeItemVO, position: Int)
        fun onBindRecipeItemView(view: View, recipeVO: SolidFoodRecipeItemVO, position: Int)
        fun onBindTagView(view: View, tagVO: SolidFoodRecipeItemVO.TagVO, itemPosition: Int)
        fun onClickRecipeTag(view: View)
    }

    private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
    private val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private val tagLayout: TagLayout = itemView.findViewById(R.id.view_tag_layout)

    fun init(recipeVO: SolidFoodRecipeItemVO, position: Int) {
        tvTitle.text = recipeVO.title
        Glide.with(itemView).load(recipeVO.cover).apply(GlideHelper.getNormalOptions(itemView.context)).into(ivCover)
        // Null tags are passed as an empty list, so the tag layout gets no tags instead of a null.
        tagLayout.initTagData(recipeVO.tags ?: emptyList(), object : TagLayout.TagLayoutClickListener {
            override fun onClickTag(tagView: View, tagVO: SolidFoodRecipeItemVO.TagVO) {
                listener.onClickRecipeTag(tagView)
                // A missing tagId falls back to -1, so the list URL is still built and opened with
                // that value.
                H5LinkSkipper.newInstance().skip(AppUrlAddress.getMicroFuShiTagListUrl(tagVO.tagId ?: -1L))
            }
        }, object : TagLayout.TagLayoutEventListener {
            override fun onBindView(view: View, tagVO: SolidFoodRecipeItemVO.TagVO) = listener.onBindTagView(view, tagVO, position)
        })
        // The click listener is replaced on each init, so a recycled row opens the recipe it now
        // shows.
        itemView.setOnClickListener {
            listener.onClickItem(it, recipeVO, position)
            H5LinkSkipper.newInstance().skip(AppUrlAddress.getMicroFuShiDetailUrl(recipeVO.id ?: -1L))
        }
        listener.onBindRecipeItemView(itemView, recipeVO, position)
    }
}
