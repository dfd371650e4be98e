package com.dorrotor.base_lib.net.bean

/** An item of the daily-new goods list. */
class DailyNewBean {
    var goodsId: Long? = null
    var goods: Goods? = null

    class Goods {
        var name: String? = null
    }
}
