/*
 * Plain mutable data for one seek-bar dot, with every field defaulted so it can be built with no
 * arguments.
 */
package com.dorrotor.base_lib.net.seriescourse.pinda.level3

data class SeriesCourseLevel3SeekBarDot(
    var pausePointSecond: Long = 0L,
    var pausePoint: Long = 0L,
    var backPoint: Long = 0L,
    var hasChecked: Boolean = false,

    var audioPlayUrl: String? = null,
)
