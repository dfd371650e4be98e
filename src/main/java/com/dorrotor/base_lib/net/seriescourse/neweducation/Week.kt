package com.dorrotor.base_lib.net.seriescourse.neweducation

/**
 * By default a week is locked, with sort value, unlock date and try tag all zero.
 */
data class Week(
    var categoryId: Long = 0, //系列课id
    var isUnlock: Boolean = false, //是否解锁
    var sortValue: Int = 0, //排序值
    var unlockDate: Long = 0, //解锁日期
    var tryTag: Int = 0 // 试看标记
)
