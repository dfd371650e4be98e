/*
 * Pairs an integer play mode with the drawable resource id of its icon.
 */
package com.dorrotor.lib.video.childeducation

import androidx.annotation.DrawableRes

data class PlayModeItem(
    var playMode: Int,
    @DrawableRes
    var iconRes: Int
)
