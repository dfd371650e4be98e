/*
 * Holds a business symbol, defaulting to "mom_course", and an optional course id.
 */
package com.dorrotor.base_lib.net.req.educationnew

/**
 * Both fields have defaults, so it can be built with no arguments.
 */
data class MotherCourseReq(
    //业务标识
    val bizSymbol: String ="mom_course",

    //课程id
    var courseId: Long?=null
    )
