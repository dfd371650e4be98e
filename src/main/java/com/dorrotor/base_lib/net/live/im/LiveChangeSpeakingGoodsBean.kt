package com.dorrotor.base_lib.net.live.im

/** The live-room message that the host now presents another goods item. */
class LiveChangeSpeakingGoodsBean {
    var goodsId: Long? = null
    var goodsName: String? = null
}
