/*
 * Draws a bottom tab bar as one row of image tabs in a vlayout grid, with one column for each
 * entry in the bean's list. Binding shows either the normal or the highlight image, based on the
 * item's flag. It loads a width-limited image URL into that view. It picks the background colour
 * by comparing the item's page id with the adapter's pageId. Clicks are recorded for tracking
 * before tabItemListener is called. pageId, data, layoutHelper and the exposure and click helpers
 * all come from BaseMicroAdapter.
 */
package com.ralvavan.niangaomama.micropage.component.bottomtab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AliOssPhotoUtils
import com.dorrotor.base_lib.utils.ColorsUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil

import io.reactivex.functions.Consumer

class MicroBottomTabAdapter(context: Context, microBannerBean: MicroBottomTabBean) :
    BaseMicroAdapter<MicroBottomTabBean, MicroBottomTabVH>(context, microBannerBean) {

    /**
     * Set by MicroBottomTabView, which passes every tab click on to its own listener.
     */
    var tabItemListener: ((MicroBottomTabAdapter, MicroBottomTabItemBean) -> Unit)? = null

    /**
     * The target width in pixels (48dp) that is passed to AliOssPhotoUtils when it builds each
     * image URL.
     */
    var imageWidth = ScreenUtils.dp2px(48)
    var screenWidth = ScreenUtils.getScreenWidth()

    override fun onCreateLayoutHelper(): LayoutHelper {
        if (layoutHelper == null) {
            // The span count equals the item count, so all tabs share one row. The helper is
            // cached after the first call, so a later change in list size leaves the span count as
            // it was.
            val layoutHelper = GridLayoutHelper(itemCount)
            layoutHelper.setAutoExpand(false)
            this.layoutHelper = layoutHelper
        }
        return layoutHelper
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroBottomTabVH {
        val inflater = LayoutInflater.from(context)
        val view =
            inflater.inflate(R.layout.library_micro_layout_recycler_item_bottom_tab, parent, false)
        return MicroBottomTabVH(view)
    }

    override fun onBindViewHolder(holder: MicroBottomTabVH, position: Int) {
        // If data or its list is null, this is null and the cell is hidden. getItemCount then
        // reports 1, so exactly one hidden cell is laid out.
        val bean = data?.list?.get(position)
        if (bean == null) {
            holder.itemView.visibility = View.GONE
            return
        }

        holder.ivHighlight.visibility = if (bean.isHighLightBoolean) View.VISIBLE else View.GONE
        holder.ivNormal.visibility =
            if (!bean.isHighLightBoolean) View.VISIBLE else View.GONE

        // The image URL is limited to imageWidth.
        val newImageUrl = AliOssPhotoUtils.limitWidthSize(bean.image, imageWidth)
        // The image goes only into the view made visible above.
        MicroImageLoadUtil.load(
            context,
            if (bean.isHighLightBoolean) holder.ivHighlight else holder.ivNormal,
            newImageUrl,
        )

        // A tab whose dataPageId matches the current page's pageId (for example 1548 on page 1548)
        // gets selectBgColor. Any other tab gets tabBgColor.
        val isSelect =
            bean.dataPageId == pageId
        val bgColor = if (isSelect) data?.selectBgColor else data?.tabBgColor
        // These are Long literals. toInt() keeps their ARGB bits, and the result is passed to
        // parseColor as its second argument.
        val bgColorIntAdd = if (isSelect) 0xFFF2F2F2 else 0xFFFFFFFF
        holder.ivBg.setBackgroundColor(ColorsUtils.parseColor(bgColor, bgColorIntAdd.toInt()))

        // Tracking runs before the listener, so the click is recorded even if the listener changes
        // the page.
        RxHelper.viewClick(holder.itemView, Consumer {
            recordExViewClick(position, holder.itemView)
            tabItemListener?.invoke(this, bean)
        })

        // Registers this cell and position for exposure tracking.
        initExposure(position, bean, holder.itemView)
    }

    override fun getItemCount(): Int {
        return data?.list?.size ?: 1
    }
}
