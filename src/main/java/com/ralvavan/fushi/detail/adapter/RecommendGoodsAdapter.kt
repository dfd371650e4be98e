/*
 * Puts the whole recommended goods list into a single vlayout row. The count is 1 when data holds
 * any entry and 0 otherwise, and that one holder receives both the title and the full list on
 * bind. title and data are plain properties, so a change shows only when the list next asks for
 * the count and rebinds.
 */
package com.ralvavan.fushi.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.dorrotor.base_lib.net.req.solidfood.QueryRecommendGoodsListRes

class RecommendGoodsAdapter(val context: Context,
                            val listener: RecommendGoodsListener,
                            val eventListener: OnRecommendGoodEventListener)
    : DelegateAdapter.Adapter<RecommendGoodsVH>() {

    var data: List<QueryRecommendGoodsListRes>? = null
    var title: String? = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendGoodsVH {
        return RecommendGoodsVH(LayoutInflater.from(context), parent, listener, eventListener)
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun getItemCount(): Int {
        return if (data.isNullOrEmpty()) 0 else 1
    }

    override fun onBindViewHolder(holder: RecommendGoodsVH, position: Int) {
        holder.init(title, data)
    }


}
