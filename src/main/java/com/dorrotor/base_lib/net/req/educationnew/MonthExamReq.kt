package com.dorrotor.base_lib.net.req.educationnew

/*
 * 月龄考试
 * */
class MonthExamReq(
        /**
         * 课后测试id
         */
        var paperId: Long,
        var seriesCourseId: Long,
        var courseId: Long,
        var bizType: Int = 14,
        var bizSymbol: String = "early_formal_course"
) {
}
