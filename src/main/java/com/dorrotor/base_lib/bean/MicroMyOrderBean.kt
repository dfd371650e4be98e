/*
 * Carries the content string of the "my orders" micro-page component, which offers no link.
 */
package com.dorrotor.base_lib.bean

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean
import com.dorrotor.base_lib.micropage.IMicroNodeBean

/**
 * 我的订单组件
 */
class MicroMyOrderBean(var content: String) : BaseMicroComponentBean(), IMicroNodeBean {

    override fun buildUrl(): String {
        //不支持跳转链接
        return ""
    }
}
