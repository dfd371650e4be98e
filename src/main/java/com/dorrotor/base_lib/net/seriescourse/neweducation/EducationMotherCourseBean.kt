/*
 * Plain mutable holder for one course entry; every property defaults to an empty string or zero.
 */
package com.dorrotor.base_lib.net.seriescourse.neweducation

data class EducationMotherCourseBean(
    var bizSymbol: String = "",
    var bizType: Int = 0,
    var courseCoverUrl: String = "",
    var courseId: String = "",
    var courseTitle: String = "",
    var hasLearnNum: Int = 0,
    var totalNum: Int = 0
)
