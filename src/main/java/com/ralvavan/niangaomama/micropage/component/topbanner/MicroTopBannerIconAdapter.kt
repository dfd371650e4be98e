/*
 * Displays the top banner's icons as RecyclerView items, loading each image with Glide and handing
 * clicks and exposure tracking back to the owning MicroTopBannerAdapter. Each bound position gets
 * its own exposure index, so icon events stay apart from the other banner entries.
 */
package com.ralvavan.niangaomama.micropage.component.topbanner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.micropage.topbanner.MicroTopBannerIconBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.CollectionUtils
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil

import io.reactivex.functions.Consumer

class MicroTopBannerIconAdapter(var context: Context,
                                var topBannerAdapter: MicroTopBannerAdapter,
                                var icons: List<MicroTopBannerIconBean>
):  RecyclerView.Adapter<MicroTopBannerIconVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroTopBannerIconVH {
        var view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recycler_item_topbanner_icon,parent,false)
        return MicroTopBannerIconVH(view)
    }

    override fun getItemCount() = CollectionUtils.size(icons)

    override fun onBindViewHolder(holder: MicroTopBannerIconVH, position: Int) {
        try {
            var icon = icons[position]
            // 图标的曝光索引从1001000开始
            var sIndex = 1001000 + position
            Glide.with(BaseApplication.appContext).load(icon.image).into(holder.iv)
            // The listener is set again on every bind and captures this bind's icon and index, so
            // a recycled holder reports its current item.
            RxHelper.viewClick(holder.iv, Consumer<Any> {
                MicroNodeUtil.onMicroImageClick(topBannerAdapter, icon)
                topBannerAdapter.recordExViewClick(sIndex,holder.itemView)
            })
            topBannerAdapter.initExposure(sIndex,icon,holder.itemView)
        }catch (e:Exception){
            // Any failure during binding, such as a position past the end of the list, is printed
            // and dropped, leaving the holder unchanged.
            e.printStackTrace()
        }

    }

    //需要计算上图标上面的位置
    private fun fixRecordSIndex(position: Int): Int{
        return position + 3
    }

}
