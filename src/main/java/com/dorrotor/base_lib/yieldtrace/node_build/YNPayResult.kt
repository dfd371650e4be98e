/*
 * Records a tracking node for one item in the recommendation list on the payment result page,
 * taking goods id and name from the recommend bean.
 */
package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean
import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

object YNPayResult
{
    fun recordRecommend(position: Int , recommendBean: AlgoGoodsRecommendBean){
        var yieldNodeBean = YieldNodeBean()
        // Converts the zero-based position to a one-based index: position 0 becomes 1.
        yieldNodeBean.cIndex = position+1
        yieldNodeBean.cName = "支付结果为你推荐"
        yieldNodeBean.cType = "支付结果为你推荐"

        yieldNodeBean.pageName = "商品支付结果页"

        yieldNodeBean.goodsId = recommendBean.goodsId
        yieldNodeBean.goodsName = recommendBean.name
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = "支付结果页"
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.cleaner = false
        // Example: algoId 12 gives "底部商品推荐_12"; an algoId of 0 or below leaves the suffix empty,
        // "底部商品推荐_".
        yieldNodeBean.nodeName = if(recommendBean.algoId > 0) "底部商品推荐_"+recommendBean.algoId else "底部商品推荐_"
        yieldNodeBean.record()
    }


}
