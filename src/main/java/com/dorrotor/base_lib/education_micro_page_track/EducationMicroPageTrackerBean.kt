/*
 * Holds one page key, the code bound to it and its insertion index.
 */
package com.dorrotor.base_lib.education_micro_page_track

data class EducationMicroPageTrackerBean(

    var pageKey: String?,

    var code: String?,

    val index: Int = 0
) {
}
