/*
 * Holds one month of a course: display text, background colour, cover images, weekly lists, unlock
 * state, subscriber count and an optional audio item.
 */
package com.dorrotor.base_lib.net.seriescourse.neweducation

/**
 * Strings default to empty and numbers to zero, but the two lists, both unlock fields and the
 * audio item default to null, so callers must null-check those.
 */
data class EducationMonthCourseBean(
        var backgroundColor: String = "",
        var bizSymbol: String = "",
        var bizType: Int = 0,
        var courseId: Long = 0,
        var frontCoverImages: List<FrontCoverImage>? = null,
        var introduction: String = "",
        var learningThisMonthUrl: String = "",
        var monthIsUnlock: String? = null,
        var monthUnlockDate: String? = null,
        var paperId: Long = 0,
        var phaseMonth: Int = 0,
        var title: String = "",
        var weekList: List<Week>? = null,
        var subscribers: Long = 0L,                 //订阅数
        var noAddress: Boolean = false,             //收货地址
        var parentingCourse: AudioItem? = null,     //音频
        var openCommunityTime: Long = 0L,           //社群开启时间
)
