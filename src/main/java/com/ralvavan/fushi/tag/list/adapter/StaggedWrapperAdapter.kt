/*
 * Abstract vlayout delegate adapter that shows the whole solid food list as one item in a
 * staggered grid, under a title. Subclasses configure the StaggeredGridLayoutHelper. Callers set
 * titleData and solidListData, and call loadMoreRecipeList before a rebind to append a page
 * instead of rebuilding the list.
 */
package com.ralvavan.fushi.tag.list.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.StaggeredGridLayoutHelper
import com.dorrotor.base_lib.common.solidfood.bean.SolidFoodItemVO
import com.dorrotor.base_lib.utils.nlog.L

/**
 * 瀑布流的头布局的adapter,主要功能有
 * 1.头布局
 * 2.加载更多
 */
abstract class StaggedWrapperAdapter(val context: Context) :
        DelegateAdapter.Adapter<StaggeredWrapperVH>() {

    companion object {
        val TAG = "StaggedWrapperAdapter"

        val OPTION_NOTIFYDATASETCHANGE = 0;
        val OPTION_ADD = 1;
    }

    var titleData = ""
    var solidListData: List<SolidFoodItemVO>? = null
    var addRecipeList: List<SolidFoodItemVO>? = null
    /**
     * Decides what the next bind does, and is reset to OPTION_NOTIFYDATASETCHANGE after every
     * bind.
     */
    var option = OPTION_NOTIFYDATASETCHANGE

    abstract fun wrapperLayoutHelper(layoutHelper : StaggeredGridLayoutHelper) : StaggeredGridLayoutHelper;

    override fun onCreateLayoutHelper(): LayoutHelper {
        val staggeredGridLayoutHelper = StaggeredGridLayoutHelper()
        return wrapperLayoutHelper(staggeredGridLayoutHelper)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaggeredWrapperVH {
        L.i(TAG, "${toString()} onCreateViewHolder")
        return StaggeredWrapperVH(LayoutInflater.from(context), parent)
    }

    /**
     * Null or empty data gives zero items, so nothing is drawn; otherwise one holder draws the
     * entire list.
     */
    override fun getItemCount(): Int {
        return if (solidListData.isNullOrEmpty()) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: StaggeredWrapperVH, position: Int) {
        L.i(TAG, "${toString()} onBindViewHolder,option = ${option}，position = $position")
        holder.tvTitle.text = titleData
        when (option) {
            OPTION_NOTIFYDATASETCHANGE -> { //初始化数据
                holder.init(solidListData)
            }
            OPTION_ADD -> { //加载更多
                holder.loadMoreRecipeList(addRecipeList)
            }
        }
        // Resetting here makes an append happen once only: a later bind without loadMoreRecipeList
        // redraws from solidListData.
        option = OPTION_NOTIFYDATASETCHANGE
    }

    /**
     * Only stores the page and sets the mode; nothing is drawn until the holder is bound again.
     */
    fun loadMoreRecipeList(data: List<SolidFoodItemVO>?) {
        this.addRecipeList = data
        option = OPTION_ADD
    }

}
