/*
 * Mutable timetable entry whose courseId is a Long; monthIsUnlock defaults to false.
 */
package com.dorrotor.base_lib.net.seriescourse.neweducation

data class EducationTimetable(
    var bizSymbol: String = "",
    var bizType: Int = 0,
    var courseId: Long = 0,
    var monthIsUnlock: Boolean = false,
    var phaseMonth: Int = 0
)
