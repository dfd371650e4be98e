/*
 * Holds course-list index query parameters; bizSymbol defaults to a fixed value.
 */
package com.dorrotor.base_lib.net.req.learn

/**
 * 课程列表索引入参
 */
class CourseListIndexReq(var onTrail: Int, var subjectId: Long) {
    var bizSymbol = "early_course"
}
