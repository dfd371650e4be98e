/*
 * Recently-studied course list response; each ListBean takes its relation id from relaId and its
 * URL straight from the inherited linkURL.
 */
package com.dorrotor.base_lib.net.res.purchased

class StudyRecentlyRes {
    var totalNumber: Long? = null
    var list: List<ListBean>? = null

    class ListBean : ICourseItemBean() {
        var contentId: String? = null
        var categoryName: String? = null
        var categoryId: Long? = null
        var relaId: Long? = null
        var relaTitle: String? = null
        var phaseMonth: Int? = null
        var tag: String? = null
        var duration: String? = null
        var topicId: Long? = null
        var sourceId: Long? = null
        var playPercent: Float? = null

        override fun buildRelationId(): Long? = relaId

        /**
         * Returns null when linkURL is unset, unlike the purchase bean, which never returns null.
         */
        override fun buildUrl(): String? {
            return linkURL
        }
    }
}
