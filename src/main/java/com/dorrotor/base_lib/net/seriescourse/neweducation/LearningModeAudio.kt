package com.dorrotor.base_lib.net.seriescourse.neweducation

/**
 * 主题阅读
 */
data class LearningModeAudio(
    var audioName: String = "",//名称
    var contentId: String = ""//阅读内容id/audioId
)
