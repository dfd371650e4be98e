package com.dorrotor.base_lib.net.live

/** The fields every live-room bean has. */
open class BaseLiveBean {
    var liveId: Long? = null
    var title: String? = null
}
