package com.dorrotor.base_lib.net.req.educationnew

/*
 * 月龄课程
 * */
data class MonthCourseReq(
    var seriesCourseId:Long,
    val bizType:Int = 14,
    val bizSymbol : String = "early_formal_course",

    var phaseMonth:Int? = null,// 课程年龄阶段

    var courseId:Long?=null,// 课程ID

    var babyBirthDay:String?=null// 宝宝生日
    )
