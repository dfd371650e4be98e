/*
 * Shows a recipe's title, subtitle and a short tag row. init builds at most three tags in this
 * order: the first age tag, then one random tag from category 6, then one from category 7. It
 * hands them to the TagLayout with a click callback that passes the tag on to the listener. A null
 * recipe leaves the views as they were. Tags are picked at random on each bind, so rebinding the
 * same recipe can show different tags.
 */
package com.ralvavan.fushi.detail.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodRecipeItemVO
import com.dorrotor.base_lib.common.solidfood.widget.TagLayout
import com.dorrotor.base_lib.net.res.solidfood.RecipeDetailRes
import com.dorrotor.base_lib.net.res.solidfood.Tag
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.fushi.R
import kotlin.random.Random

class IntroVH(
    itemView: View,
    val listener: IntroListener,
    val eventListener: IntroEventListener
) : RecyclerView.ViewHolder(itemView) {

    val tvContent: TextView = itemView.findViewById(R.id.tv_content)
    val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    val viewTagLayout: TagLayout = itemView.findViewById(R.id.view_tag_layout)

    init {
        // Tag padding is set once when the holder is created, not on every bind.
        viewTagLayout.setTagViewPadding(ScreenUtils.dp2px(12), ScreenUtils.dp2px(6))
    }

    fun init(data: RecipeDetailRes?) {
        data?.let {
            tvTitle.text = data.title
            tvContent.text = data.subTitle

            val tags = mutableListOf<SolidFoodRecipeItemVO.TagVO>()
            data.ageTags?.let { ageTags ->
                val ageTagVOS = toTagVOs(ageTags)
                if (ageTagVOS.isNotEmpty()) {
                    tags.add(ageTagVOS[0])
                }
            }
            data.tags?.let { t ->
                val nutrienList = mutableListOf<Tag>()
                val effectList = mutableListOf<Tag>()
                for (tag in t) {
                    // Tags of any other category are dropped.
                    when (tag.tagCategoryId) {
                        6L -> {
                            nutrienList.add(tag)
                        }
                        7L -> {
                            effectList.add(tag)
                        }
                    }
                }

                val nutrientData = toTagVOs(nutrienList)
                val effectData = toTagVOs(effectList)
                if (!nutrientData.isNullOrEmpty()) {

                    tags.add(getRandom(nutrientData))
                }

                if (!effectData.isNullOrEmpty()) {
                    tags.add(getRandom(effectData))
                }
            }

            viewTagLayout.initTagData(
                tags,
                object : TagLayout.TagLayoutClickListener {
                    override fun onClickTag(tagView: View, tagVO: SolidFoodRecipeItemVO.TagVO) {
                        listener.clickTag(tagVO)
                    }
                },
                eventListener)
        }

    }

    /**
     * Keeps the order and size of the input; a null id stays null.
     */
    fun toTagVOs(tagList: List<Tag>): List<SolidFoodRecipeItemVO.TagVO> {
        val tagVOs = mutableListOf<SolidFoodRecipeItemVO.TagVO>()
        for (tag in tagList) {
            tagVOs.add(SolidFoodRecipeItemVO.TagVO(
                tag.id?.toLong(),
                tag.tagName,
                tag.tagCategoryId
            ))
        }
        return tagVOs
    }

    fun getRandom(list: List<SolidFoodRecipeItemVO.TagVO>): SolidFoodRecipeItemVO.TagVO {
        // The upper bound is exclusive, so the index runs from 0 to size minus 1. An empty list
        // would throw, which is why init checks for emptiness first.
        val randomIndex = Random.nextInt(0, list.size)
        return list[randomIndex]
    }
}
