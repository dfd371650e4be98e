/*
 * Holds one course entry as a mutable record: ids, display text, a duration, learning-mode data,
 * seek-bar dots, learned state, play percentage and item flags.
 */
package com.dorrotor.base_lib.net.seriescourse.neweducation

import com.dorrotor.base_lib.net.seriescourse.pinda.level3.SeriesCourseLevel3SeekBarDot

/**
 * Every property has a default, so an instance can be built with no arguments. The generated
 * equals and hashCode read all properties, so toggling select or isCurrentlyPlay changes equality.
 * Mutating an instance while it is a hash-set element or map key breaks lookups.
 */
data class CourseSource(
    var relaId: Long = 0,
    var sourceId: Long = 0,
    var sourceType: Int = 0,
    var title: String = "",
    var subTitle: String = "",
    var frontCoverUrl: String = "",
    var duration: Double = 0.0,
    var detailId: String = "",
    var tagName: String = "",
    var contentId: String = "",
    var learningModeJson: String = "",
    var learningModeAudioList: List<LearningModeAudio>? = null,
    var seekBarDotList: List<SeriesCourseLevel3SeekBarDot>? = null,
    var hasLearned: Int = 0,
    var learnedHead: List<LearnedHead>? = null,
    var playPercent: Float = 0f,
    var sortValue: Int = 0,
    var comments: Int = 0,
    var isCurrentlyPlay: Boolean = false,
    var isWelcomeAudio: Boolean = false,
    var select: Boolean = false,
    var isHeadAudio: Boolean = false,
    var isPublishingWorks: Boolean = false,
    var itemIndex: Int = 0,
)
