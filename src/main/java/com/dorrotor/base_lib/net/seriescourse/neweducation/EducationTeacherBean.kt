/*
 * Mutable holder of six string and two integer teacher fields, each defaulting to empty or zero.
 */
package com.dorrotor.base_lib.net.seriescourse.neweducation

data class EducationTeacherBean(
    var addTeacherType: Int = 0,
    var courseId: Int = 0,
    var h5Url: String = "",
    var imageUrl: String = "",
    var miniProgramUrl: String = "",
    var weChatNumber: String = "",
    var weChatQrCode: String = "",
    var windowsImageUrl: String = ""
)
