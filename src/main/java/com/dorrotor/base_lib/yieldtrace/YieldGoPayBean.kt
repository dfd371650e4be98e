package com.dorrotor.base_lib.yieldtrace

/** The page on which the user went to pay; trackYieldTrace credits the yield to it. */
class YieldGoPayBean {
    var pageName: String? = null

    fun record() {
        YieldTrace.recordGoPay(this)
    }
}
