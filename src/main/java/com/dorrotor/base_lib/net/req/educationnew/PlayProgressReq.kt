/*
 * Holds course play-progress fields; only bizSymbol and bizType have defaults, so relaId and
 * courseId must be passed even though they are nullable.
 */
package com.dorrotor.base_lib.net.req.educationnew

data class PlayProgressReq(
    var bizSymbol: String = "early_formal_course",
    var bizType: Int = 14,
    var relaId: Long?,
    var courseId: Long?,

    /** 1: 视频进度 ；2：音频进度 */
    var progressType: Int,

    var playType: Int,

    )
