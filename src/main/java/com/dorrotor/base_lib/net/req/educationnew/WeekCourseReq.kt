/*
 * Needs series, category and course ids; relaId may stay null, and bizType and bizSymbol default
 * to 14 and early_formal_course.
 */
package com.dorrotor.base_lib.net.req.educationnew

data class WeekCourseReq(
    /** 课程系列id（点进来的课系） */
    var seriesCourseId: Long,
    /** 课程分类id */
    var categoryId: Long,
    /** 课程id（点进来的那节） */
    var courseId: Long,

    /** 课程关联id */
    var relaId: Long? = null,

    var bizType: Int = 14,

    var bizSymbol: String = "early_formal_course",
) {
}
