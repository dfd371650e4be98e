/*
 * Builds one YieldNodeBean per call for a banner on the given page and hands it to record(). Both
 * methods fill the same fields: the page name doubles as pageType, pageReferType is empty and
 * cleaner is false. Only the nodeName format differs.
 */
package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

//banner
object YNBannerResult
{
    fun recordCommonBannerNode(
        pageName1: String?
    ){
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = pageName1
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = pageName1
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.cleaner = false
        // A null pageName1 is concatenated as the text "null", giving "null_banner".
        yieldNodeBean.nodeName = pageName1 + "_banner"
        yieldNodeBean.record()
    }

    fun recordMineTabBannerNode(
        pageName1: String?,
        bannerType: String
    ){
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.pageName = pageName1
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = pageName1
        yieldNodeBean.pageReferType = ""
        yieldNodeBean.cleaner = false
        // Example: pageName1 "mine" and bannerType "top" give "mine_topbanner", with no separator
        // before "banner".
        yieldNodeBean.nodeName = "${pageName1}_${bannerType}banner"
        yieldNodeBean.record()
    }
}
