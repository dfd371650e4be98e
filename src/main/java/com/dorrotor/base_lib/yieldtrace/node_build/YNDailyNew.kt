/*
 * Records one tracking node for an item in the daily new-products list, copying goods id and name
 * from the bean and setting fixed page and component labels.
 */
package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.net.bean.DailyNewBean
import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

object YNDailyNew {

    /**
     * 记录每日新品 的 item
     */
    fun recordDailyNewItem(position: Int , dailyNewBean: DailyNewBean) {
        var yieldNodeBean = YieldNodeBean()
        // position is zero-based while cIndex is one-based: the first item, position 0, is
        // recorded as 1.
        yieldNodeBean.cIndex = position+1
        yieldNodeBean.pageType = "每日新品"
        yieldNodeBean.cType = "每日新品"
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.cleaner = false

        yieldNodeBean.goodsId = dailyNewBean.goodsId
        // If goods is null, goodsName stays null.
        yieldNodeBean.goodsName = dailyNewBean.goods?.name
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageName = "每日新品"
        yieldNodeBean.nodeName = "每日10点上新"

        yieldNodeBean.record()
    }
}
