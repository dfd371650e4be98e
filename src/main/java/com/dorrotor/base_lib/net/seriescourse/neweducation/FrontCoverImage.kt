package com.dorrotor.base_lib.net.seriescourse.neweducation

/**
 * 系列课封面
 */
data class FrontCoverImage(
        var title : String = "",
        var url : String = "",
)
