/*
 * Holds one weekbook course item for the feed as a mutable data class, whose equality compares all
 * of its fields.
 */
package com.dorrotor.base_lib.net.feedstream.bean.weekbook

/**
 * The Long ids default to -1, playCount to 0, isFree (an Int) to 0 and isOnTrail to false; no
 * nullable String field has a default, so each must be supplied.
 */
data class MicroFeedWeekbookBean(
    var categoryFrontCover: String?,
    var categoryId: Long = -1,
    var categoryName: String?,
    var contentId: String?,
    var courseId: Long = -1,
    var courseTitle: String?,
    var duration: String?,
    var frontCover: String?,
    var isFree: Int = 0,
    var isOnTrail: Boolean = false,
    var outline: String?,
    var playCount: Long = 0,
    var playCountStr: String?,
    var playUrl: String?,
    var relaId: Long = -1,
    var relaTitle: String?,
    var teacherHead: String?
)
