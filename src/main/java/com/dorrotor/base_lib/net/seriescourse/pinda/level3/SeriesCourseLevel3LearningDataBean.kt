/*
 * Holds nullable pause points, review points, a title and a text list as plain data.
 */
package com.dorrotor.base_lib.net.seriescourse.pinda.level3

data class SeriesCourseLevel3LearningDataBean(
    var pausePoints: List<Long>?,
    var reviewPoints: List<Long>?,
    var title: String?,
    var textList: List<String>?,
)
