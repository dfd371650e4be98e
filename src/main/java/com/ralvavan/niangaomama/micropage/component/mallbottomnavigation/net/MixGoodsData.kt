/*
 * Collects goods for one month and tab in two lists: type goods that grow page by page and
 * recommended goods. The `type` getter reads both lists and lastCount1 to choose the end state to
 * report. `merge` adds each new page to typeGoods and uses mergedGoods as a reused buffer.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.net

import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean
import com.dorrotor.base_lib.net.goods.GoodsDataBean
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.HomePageNavBarDataCallback

class MixGoodsData(var currentMonth: String, var currentTabId: Long) {
    var typeGoods = GoodsDataBean() // 会变
    var recommandGoods = GoodsDataBean() // 不会变

    var hasError = false // 请求是否出错
    var lastCount1 = 0

    /**
     * A null list counts as empty. If recommended goods exist, END_TYPE_RECOMMAND is chosen only
     * when there are no type goods and lastCount1 is 0; otherwise END_TYPE_BOTH. If neither list
     * has items, END_TYPE_GOODS is chosen once lastCount1 reaches the threshold (for example,
     * threshold 10 and lastCount1 12); otherwise END_TYPE_NO.
     */
    val type: Int
        get() {
            val hasType = typeGoods.dataList?.isNotEmpty() == true
            val hasRecommand = recommandGoods.dataList?.isNotEmpty() == true;

            return if (hasType && !hasRecommand) {
                if (typeGoods.algoLastPage && typeGoods.dbLastPage) { // 可以发推荐
                    HomePageNavBarDataCallback.END_TYPE_GOODS_LISTEN
                } else {
                    HomePageNavBarDataCallback.END_TYPE_GOODS_LISTEN
                }
            } else if (hasRecommand) {
                if (lastCount1 == 0 && !hasType) {
                    HomePageNavBarDataCallback.END_TYPE_RECOMMAND
                } else {
                    HomePageNavBarDataCallback.END_TYPE_BOTH
                }
            } else {
                if (!hasType && !hasRecommand && lastCount1 >= HomePageNavBarDataManager.numberToRequestRecommand) {
                    HomePageNavBarDataCallback.END_TYPE_GOODS
                } else {
                    HomePageNavBarDataCallback.END_TYPE_NO
                }
            }
        }


    // 已合并的商品列表
    var mergedGoods: MutableList<AllTypeGoodsBean> = ArrayList()

    /**
     * Old items come first and new items follow. For example, old [a,b] and now [c] give [a,b,c],
     * kept in now's list. That list must be non-null and mutable.
     */
    fun merge(now: GoodsDataBean) {
        // 合并
        if (typeGoods.dataList != null && !typeGoods.dataList!!.isEmpty()) {
            mergedGoods.clear()
            mergedGoods.addAll(typeGoods.dataList!!)
            mergedGoods.addAll(now.dataList!!)

            // now's list is cleared and then refilled. The old items survive only because
            // mergedGoods copied them first.
            typeGoods = now
            (typeGoods.dataList as MutableList<AllTypeGoodsBean>).clear()
            (typeGoods.dataList as MutableList<AllTypeGoodsBean>).addAll(mergedGoods)
        } else {
            typeGoods = now
        }
    }

}
