package com.dorrotor.base_lib.yieldtrace

/**
 * One step of the user's path towards a purchase (a yield-attribution node). The node recorders and the
 * H5 command recordYieldNode fill it and call record().
 */
class YieldNodeBean {
    var pageName: String? = null
    var pageType: String? = null
    var pageReferType: String? = null
    var nodeName: String? = null
    var pageId: String? = null
    var t: Long? = null

    var cType: String? = null
    var cName: String? = null
    var cIndex: Int? = null
    var sIndex: Int? = null
    var secondSindex: Int? = null
    var cTop: Int? = null
    var cIndexBackground: Int? = null
    var cId: Long? = null

    var goodsId: Long? = null
    var goodsName: String? = null
    var testId: String? = null
    var testStatus: Int? = null

    /** A cleaner node first drops the recorded nodes that carry a refer label. */
    var cleaner: Boolean? = null

    /** The same value as [cleaner], under the name YieldTrace reads. */
    val isCleaner: Boolean?
        get() = cleaner

    val isMicroPage: Boolean
        get() = "微页面" == pageType

    fun record() {
        YieldTrace.recordNode(this)
    }
}
