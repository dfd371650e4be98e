/*
 * Records a tracking node for an item in the bottom course recommendation on the purchased courses
 * page, with fixed page labels and goods id and name taken from the arguments.
 */
package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

// 已购页.
object YNPurchase {

    fun recordBottomRecommend(
        position: Int,
        id: Long,
        name: String,

    ){
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = "已购课程页"
        yieldNodeBean.pageName = "已购课程页"
        yieldNodeBean.pageReferType = "已购课程页"

        yieldNodeBean.nodeName = "底部课程推荐"
        yieldNodeBean.cName = "底部课程推荐"
        // Unlike the other recorders, position is stored unchanged in sIndex, without a +1 offset.
        yieldNodeBean.sIndex = position
        yieldNodeBean.goodsId = id
        yieldNodeBean.goodsName = name

        yieldNodeBean.record()
    }

}
