package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

//浮窗
object YNFloatWindowResult {

    /**
     * A click on a floating-window ad: the page is the window's position, the node is
     * "<position>_<popup type>" and cId is the ad id. Nothing is recorded unless needRecord.
     */
    fun recordFloatWindowNode(popPosition: String?, popType: String?, adId: Long, needRecord: Boolean) {
        if (!needRecord) {
            return
        }
        val yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = popPosition
        yieldNodeBean.pageType = popPosition
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.cleaner = false
        yieldNodeBean.cType = popType
        yieldNodeBean.cId = adId
        yieldNodeBean.nodeName = "${popPosition}_${popType}"
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.record()
    }
}
