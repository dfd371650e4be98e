package com.dorrotor.base_lib.net.req.learn

/**
 * 课程微页面入参
 */
data class CourseTeachItemReq(
    var subjectId: Long,
    var courseId: Long,
    var bizSymbol: String
)
