/*
 * Holds the five refer-page labels and exact, case-sensitive tests against each one. isRefer is
 * true when the value equals any of the five labels. A null or unmatched value gives false.
 */
package com.dorrotor.base_lib.yieldtrace

object YieldPageReferType {

    const val appHome = "APP首页"
    const val mallHome = "电商首页"
    const val fushiHome = "辅食大全主页"
    const val purchasedKnowledge = "已购课程页"
    const val mePage = "我的页面"

    /**
     * YieldTrace.recordNode uses this to drop refer nodes when a cleaner node arrives, so adding a
     * label here also widens that removal.
     */
    fun isRefer(referType: String?): Boolean {
        return isAppHome(referType)
                || isMallHome(referType)
                || isFushiHome(referType)
                || isPurchasedKnowledge(referType)
                || isMePage(referType);
    }

    fun isAppHome(pageReferType: String?): Boolean {
        return appHome == pageReferType
    }

    fun isMallHome(pageReferType: String?): Boolean {
        return mallHome == pageReferType
    }

    fun isFushiHome(pageReferType: String?): Boolean {
        return fushiHome == pageReferType
    }

    fun isPurchasedKnowledge(pageReferType: String?): Boolean {
        return purchasedKnowledge == pageReferType
    }

    fun isMePage(pageReferType: String?): Boolean {
        return mePage == pageReferType
    }
}
