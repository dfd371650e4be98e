/*
 * Records resource-level tracking nodes: splash ads, bottom tab selection, icons, pushes and
 * renewal entries. recordTabNode maps a tab key to a display node name and delegates to private
 * helpers. Those helpers set cleaner to true, as push nodes do; splash and icon nodes leave
 * cleaner unset, and renewal sets it false. Each call builds a fresh YieldNodeBean, stamps it with
 * the current time and calls record().
 */
package com.dorrotor.base_lib.yieldtrace.node_build

import android.text.TextUtils
import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

object YNResourceResult
{

    // Public constant, so callers can pass the same key that the when branch below matches.
    const val FUSHI_HOME = "fushihome"


    fun recordSplashAdNode(
        id: Long
    ) {
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.nodeName = "开机屏_${id}"
        yieldNodeBean.record()
    }

    fun recordTabNode(
        selectTabKey: String
    ) {
        // Unmatched keys record nothing. "tab_me" and "tab_me_micro" both record the same "我的tab"
        // node.
        when(selectTabKey){
            "tab_parentChannel" -> {
                recordTabNodeInner("育儿百科tab")
            }
            "tab_box" -> {
                recordTabNodeInner("年糕盒子tab")
            }
            "tab_home" -> {
                recordTabNodeInner("首页tab")
            }
            "tab_mall" -> {
                recordTabNodeInner("商城tab")
            }
            "tab_me" -> {
                recordTabNodeInner("我的tab")
            }
            "tab_course" -> {// 已购课程页
                recordTabNodeInner("已购课程tab")
            }
            FUSHI_HOME -> {
                recordFuShiTabNodeInner("育儿百科页-辅食大全")
            }
            "tab_me_micro" -> {
                recordTabNodeInner("我的tab")
            }
            "tab_shopCart" -> {
                // Only the shopping cart tab passes a page name; every other tab relies on the
                // empty default.
                recordTabNodeInner("购物车tab", "购物车页")
            }
        }
    }

    private fun recordTabNodeInner(
        nodeName1: String,
        pageName1: String = ""
    ){
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.cleaner = true
        yieldNodeBean.nodeName = nodeName1
        // pageName is set only when non-empty, so the default "" leaves the bean's pageName
        // untouched.
        if(!TextUtils.isEmpty(pageName1))yieldNodeBean.pageName = pageName1
        yieldNodeBean.record()
    }

    // Produces the same fields as recordTabNodeInner called without a page name.
    private fun recordFuShiTabNodeInner(
        nodeName1: String
    ){
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.cleaner = true
        yieldNodeBean.nodeName = nodeName1
        yieldNodeBean.record()
    }



    /**
     * 图标
     */
    fun recordCommonIconNode(
        pageName1: String,
        iconName: String
    ){
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = pageName1
        yieldNodeBean.t = System.currentTimeMillis()
        // Example: pageName1 "home" and iconName "sign" give "home_signicon".
        yieldNodeBean.nodeName = "${pageName1}_${iconName}icon"
        yieldNodeBean.record()
    }


    /**
     * 推送
     */
    fun recordPushNode(
        title:String
    ) {
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.cleaner = true
        yieldNodeBean.nodeName = "推送_${title}"
        yieldNodeBean.record()
    }

    fun recordReNew(
        pageName1: String,
        from: String
    ) {
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = pageName1
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = pageName1
        yieldNodeBean.pageId = ""
        yieldNodeBean.cleaner = false
        // The caller's from value is used directly as the node name, and pageId is forced to an
        // empty string.
        yieldNodeBean.nodeName = from
        yieldNodeBean.record()
    }


}
