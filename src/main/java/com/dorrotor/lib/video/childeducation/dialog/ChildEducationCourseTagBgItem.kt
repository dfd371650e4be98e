/*
 * Holds the text color int and background drawable id used to style a course tag.
 */
package com.dorrotor.lib.video.childeducation.dialog

data class ChildEducationCourseTagBgItem(
    var color: Int,
    var bgResId: Int
)
