/*
 * Purchased-course list response: totalNumber plus ListBean items whose relation id comes from
 * relationId.
 */
package com.dorrotor.base_lib.net.res.purchased

/**
 * 我购买的课程列表 返回
 */
class LatestPurchaseRes {
    var totalNumber: Long? = null
    var list: List<ListBean>? = null

    class ListBean : ICourseItemBean() {
        var relationId: Long? = null
        var subTitle: String? = null
        var periods: Long? = null
        var duration: String? = null
        var hasLearnNum: Long? = 0
        var notLearnNum: Long? = 0

        override fun buildRelationId(): Long? = relationId

        /**
         * Sets buildUrlInner to an empty string on first call; nothing else assigns it, so the
         * result is always empty.
         */
        override fun buildUrl(): String {
            if (buildUrlInner == null) {
                buildUrlInner = ""
            }
            return buildUrlInner ?: ""
        }

        private var buildUrlInner: String? = null
    }
}
