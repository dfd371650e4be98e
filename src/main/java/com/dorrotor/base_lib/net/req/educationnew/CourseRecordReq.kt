package com.dorrotor.base_lib.net.req.educationnew

/**
 * description: 课程播放记录上报req
 */
data class CourseRecordReq(
        var pageNumber: Int,
        var pageSize: Int = 20,
        var bizType: Int = 14,
        var bizSymbol: String = "early_formal_course",

        var courseId: Long,
        var itemId: Long,
        var subItemId: Long?,
        var orderType: Int =1,

        var isLight:Int?
)
