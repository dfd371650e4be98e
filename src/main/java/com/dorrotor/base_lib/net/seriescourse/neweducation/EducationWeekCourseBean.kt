/*
 * Holds one series course's listing data: its identity, name and sort value, a nullable list of
 * course sources, fixed first and last audio items, trial-lesson counts and a subscriber count.
 * Every property is mutable and has a default, so an empty instance can be built and filled later.
 */
package com.dorrotor.base_lib.net.seriescourse.neweducation

/**
 * The list and both audio items default to null rather than empty, so readers must null-check
 * them. Nothing here keeps hasTryNum at or below totalTryNum.
 */
data class EducationWeekCourseBean(
        /**
         * 商品唯一标识（查询订单接口第一个参数）
         */
        var bizSymbol: String = "",

        var bizType: Int = 0,

        /**
         * 系列课id
         */
        var categoryId: Long = 0,
        /**
         * 系列课名称
         */
        var categoryName: String = "",

        /**
         * 系列课具体信息
         */
        var courseSourceList: MutableList<CourseSource>? = null,

        /**
         *  固定最后一节课内容
         */
        var end: AudioItem? = null,

        /**
         * 固定第一节课内容
         */
        var head: AudioItem? = null,

        /**
         * 排序值
         */
        var sortValue: Int = 0,

        /**
         * 我已经订阅的试听课程数
         */
        var hasTryNum: Int = 0,

        /**
         * 开放试听的课程数
         */
        var totalTryNum: Int = 0,

        /**
         * 订阅数
         */
        var subscribers:Long = 0L
)
