package com.dorrotor.base_lib.net.res.learn

/**
 * 入参
 */
data class MusicVenueIndexReq(
    var courseSymbol: String = "music_venue",
    var onTrail: Int
)
