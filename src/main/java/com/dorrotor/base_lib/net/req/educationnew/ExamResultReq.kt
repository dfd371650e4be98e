package com.dorrotor.base_lib.net.req.educationnew

/**
 * description: 课后测试req
 */
data class ExamResultReq(
        var paperId: Long,
        var seriesCourseId: Long,

        var courseId: Long,
        var bizType: Int = 14,
        var bizSymbol: String = "early_formal_course",

        var userChoiceList: Array<UserChoice>
)
