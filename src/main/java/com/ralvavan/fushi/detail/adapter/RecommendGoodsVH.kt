/*
 * Builds the recommended goods block. Each init rebuilds all good rows from scratch and hands
 * every new row to the event listener. The "all" click goes to the listener, set once at creation.
 */
package com.ralvavan.fushi.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrotor.base_lib.net.req.solidfood.QueryRecommendGoodsListRes
import com.ralvavan.fushi.R

/** The recommended-goods block: title, "all" link and one GoodsItemVH row per good. */
class RecommendGoodsVH(val inflater: LayoutInflater, parent: ViewGroup,
                       val listener: RecommendGoodsListener, val eventListener: OnRecommendGoodEventListener)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.fushi_adapter_recommend_goods, parent, false)) {

    private val tvTitle: TextView = itemView.findViewById(R.id.tv_recommend_goods_title)
    private val tvAll: TextView = itemView.findViewById(R.id.tv_recommend_goods_all)
    private val llGoods: LinearLayout = itemView.findViewById(R.id.ll_recommend_goods)

    init {
        tvAll.setOnClickListener { listener.queryAllRecommendGoods() }
    }

    fun init(title: String?, goods: List<QueryRecommendGoodsListRes>?) {
        tvTitle.text = title ?: ""
        // Old rows are removed first so a rebind does not stack rows. A null list leaves the block
        // empty.
        llGoods.removeAllViews()
        goods?.forEachIndexed { index, good ->
            val row = GoodsItemVH(inflater, llGoods, listener)
            row.init(good)
            llGoods.addView(row.itemView)
            // Called after the row is added, with the good's index in the list.
            eventListener.onBindGoodView(index, row.itemView, good)
        }
    }
}
