/*
 * Records micro page tracking nodes: a fixed node for the top cart button and a general node click
 * built from MicroNodeClickInfo. The click path copies position indexes and component fields onto
 * a YieldNodeBean. It then lets wrapperGoodsInfo add goods data, maps the source page code to a
 * label through buildPageReferType, and records the node. Exceptions are caught and printed at
 * each level, so a tracking failure does not reach the caller.
 */
package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.micropage.IMicroNodeBean
import com.dorrotor.base_lib.micropage.MicroGoodsBean
import com.dorrotor.base_lib.micropage.MicroGroupBean
import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

object YNMicroPage {


    /**
     * 微页面 顶部购物车按钮
     */
    fun recordTopShopcartClick(pageName : String , pageId : String) {
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageId = pageId
        yieldNodeBean.pageName = pageName
        yieldNodeBean.nodeName = "顶部购物车按钮"
        yieldNodeBean.pageType = "微页面"
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.cleaner = false
        yieldNodeBean.t = System.currentTimeMillis()
        // The cart button is a single component, so its index is always 1.
        yieldNodeBean.cIndex = 1
        yieldNodeBean.cType = "顶部购物车按钮"
        yieldNodeBean.record()
    }


    //  微页面节点 点击 - 属性.
    fun recordMicroNodeClick(nodeClickInfo: MicroNodeClickInfo?) {
        // Wraps the whole build and record() so that any exception is printed and swallowed.
        try {
            var yieldNodeBean = YieldNodeBean()

            var componentBean = nodeClickInfo?.componentBean

            yieldNodeBean.cTop = nodeClickInfo?.adapterTop
            yieldNodeBean.cIndex = nodeClickInfo?.cIndex
            yieldNodeBean.sIndex = nodeClickInfo?.sIndex
            yieldNodeBean.secondSindex = nodeClickInfo?.secondSindex
            yieldNodeBean.cIndexBackground = componentBean?.trackFloorIndex
            yieldNodeBean.cType = componentBean?.type
            yieldNodeBean.cName = componentBean?.trackerAlias
            yieldNodeBean.t = System.currentTimeMillis()

            // Adds goods id and name only when nodeBean is a MicroGoodsBean or MicroGroupBean;
            // other node types leave these fields unset.
            wrapperGoodsInfo(yieldNodeBean , nodeClickInfo?.nodeBean)

            // testId and testStatus are assigned only when non-null, so a missing value keeps the
            // bean's default.
            componentBean?.testId?.let { yieldNodeBean.testId = it }//AB测试id
            componentBean?.testStatus?.let { yieldNodeBean.testStatus = it }//AB测试状态

            yieldNodeBean.nodeName = componentBean?.trackerAlias ?: ""// 组件埋点别名
            // A null componentBean or microPageId gives the text "null" as pageId, because
            // toString is applied to the nullable result.
            yieldNodeBean.pageId = componentBean?.microPageId.toString() //微页面ID
            yieldNodeBean.pageName = nodeClickInfo?.pageName //微页面名
            yieldNodeBean.pageType = "微页面" //页面类型
            yieldNodeBean.pageReferType = buildPageReferType(nodeClickInfo?.pageType)//触发页面
            yieldNodeBean.cleaner = false

            try {
                // toLongOrNull returns null for non-numeric or null text rather than throwing, so
                // cId is then null.
                yieldNodeBean.cId = componentBean?._t?.toLongOrNull() //cId埋点
            }catch (e:Exception) {
                e.printStackTrace()
            }

            yieldNodeBean.record()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //  同节点扩展埋点数据 .
    private fun wrapperGoodsInfo(node: YieldNodeBean? , iMicroNodeBean: IMicroNodeBean?) {
        try {
            if (node!= null && iMicroNodeBean != null) {
                // For goods, title1 is preferred and name is the fallback when title1 is null or
                // empty; for groups, only title1 is used.
                if(iMicroNodeBean is MicroGoodsBean) {
                    node.goodsId = iMicroNodeBean.goodsId
                    node.goodsName = iMicroNodeBean.title1
                    if (node.goodsName.isNullOrEmpty()) {
                        node.goodsName = iMicroNodeBean.name
                    }
                }else if (iMicroNodeBean is MicroGroupBean){
                    node.goodsId = iMicroNodeBean.goodsId
                    node.goodsName = iMicroNodeBean.title1
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // 来源页面类型 -> 触发页面名称
    private fun buildPageReferType(pageType: Int?): String {
        try {
            // Example: pageType 3 gives "电商首页"; null or any code other than 1, 3 or 12 gives "".
            return when (pageType) {
                1 -> "APP首页"
                3 -> "电商首页"
                12 -> "我的页面"
                else -> ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

}
