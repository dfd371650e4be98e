/*
 * Shows a list of tags as TagView children of a wrapping FlexboxLayout, with a divider drawn
 * between items. initTagData resizes the child list to match the data by adding or removing views,
 * then gives each tag its name and wires the caller's click and bind listeners. Text size is read
 * once from attributes at construction. Padding is applied only when addTagView creates a tag, so
 * setTagViewPadding must come before the initTagData call that creates them.
 */
package com.dorrotor.base_lib.common.solidfood.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.dorrotor.base_lib.R
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodRecipeItemVO
import com.dorrotor.base_lib.net.helper.RxHelper

class TagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FlexboxLayout(context, attrs, defStyleAttr) {

    var tagLeftPadding = 0
    var tagTopPadding = 0

    /**
     * Pixel text size taken from the fushi_tagTextSize attribute, or from the fushi_tag_textsize
     * dimension when the attribute is absent.
     */
    private val tagSize: Int

    interface TagLayoutClickListener {
        fun onClickTag(tagView: View, tagVO: SolidFoodRecipeItemVO.TagVO)
    }

    interface TagLayoutEventListener {
        fun onBindView(view: View, tagVO: SolidFoodRecipeItemVO.TagVO)
    }

    init {
        flexWrap = FlexWrap.WRAP
        setShowDivider(SHOW_DIVIDER_MIDDLE)
        setDividerDrawable(ContextCompat.getDrawable(
                context,
                R.drawable.fushi_shape_tag_layout_divider
        ))
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.fushi_tag_layout)
        tagSize = typedArray.getDimensionPixelSize(
                R.styleable.fushi_tag_layout_fushi_tagTextSize,
                context.resources.getDimensionPixelSize(R.dimen.fushi_tag_textsize)
        )
        typedArray.recycle()
    }

    /**
     * Tags that already exist keep their old padding; only tags created afterwards use these
     * values.
     */
    fun setTagViewPadding(leftPadding: Int, topPadding: Int) {
        tagLeftPadding = leftPadding
        tagTopPadding = topPadding
    }

    fun initTagData(tagList: List<SolidFoodRecipeItemVO.TagVO>, clickListener: TagLayoutClickListener, eventListener: TagLayoutEventListener?) {
        // Children are reused. With 3 tags and a list of 5, two are added. With a list of 1, two
        // are removed from the front, and the one left over gets new text below.
        if (childCount < tagList.size) {
            addTagView(tagList.size - childCount)
        } else if (childCount > tagList.size) {
            removeTagView(childCount - tagList.size)
        }
        for (i in 0 until childCount) {
            // Children that are not TagViews are skipped and get no text or listeners.
            val tag: TagView = getChildAt(i) as? TagView ?: continue
            tag.text = tagList[i].tagName

            //绑定数据&事件
            post { eventListener?.onBindView(tag, tagList[i]) }
            // The onBindView above is posted, so it runs only after initTagData returns. The click
            // handler is wired again on each call, using the TagVO now at this position.
            RxHelper.viewClick(tag) { clickListener.onClickTag(tag, tagList[i]) }
        }
    }

    private fun addTagView(count: Int) {
        for (i in 1..count) {
            val tag = TagView(context)
            tag.setPadding(tagLeftPadding, tagTopPadding, tagLeftPadding, tagTopPadding)
            tag.setTagTextSize(tagSize)
            val params = LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(tag, params)
        }
    }

    private fun removeTagView(count: Int) {
        for (i in 1..count) {
            removeViewAt(0)
        }
    }

    fun clear() {
        removeAllViews()
    }
}
