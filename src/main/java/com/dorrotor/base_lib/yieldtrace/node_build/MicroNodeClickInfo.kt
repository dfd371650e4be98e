package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean
import com.dorrotor.base_lib.micropage.IMicroNodeBean

/**
 * One click on a micro page node, as YNMicroPage records it.
 */
class MicroNodeClickInfo {
    var pageName: String? = null
    var pageType: Int = 0
    var cIndex: Int = 0
    var adapterTop: Int = 0
    var componentBean: BaseMicroComponentBean? = null
    var nodeBean: IMicroNodeBean? = null
    var sIndex: Int = 0
    var secondSindex: Int? = null
}
