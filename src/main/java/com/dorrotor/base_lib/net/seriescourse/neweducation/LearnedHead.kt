package com.dorrotor.base_lib.net.seriescourse.neweducation

/**
 * 正在学习系列课的用户头像数据
 */
data class LearnedHead(
        var head : String = "",
        var userId : Long = 0,
        /**
         * 是否已经购买
         */
        var isBuy : Boolean = false
)
