package com.dorrotor.base_lib.net.pay.res

/**
 * A paid trade as the pay-result page receives it; prices are in fen.
 */
class TradeDetailBean {
    var tradeId: Long? = null
    var mallId: Long? = null
    var payment: Long? = null
    var orders: List<Order>? = null

    var isEarlyLearnTrade: Boolean = false
    var isKnowledgeTrade: Boolean = false
    var isMathGameTrade: Boolean = false
    var isMathBoxTrade: Boolean = false

    class Order {
        var itemNum: Int = 0
    }
}
