/*
 * Holds the media type and loop mode codes shared with ChildEducationVideoView, plus the loop
 * toggle order.
 */
@file:JvmName("ChildEducationVideoViewKt")

package com.dorrotor.lib.video.childeducation

import com.dorrotor.lib.audioplayer.R

const val MEDIA_TYPE_VIDEO = 101

const val MEDIA_TYPE_AUDIO = 102

const val MEDIA_CIRCLE_MODE_NONE = 105

const val MEDIA_CIRCLE_MODE_SINGLE = 106

const val MEDIA_CIRCLE_MODE_LIST = 107

/**
 * List order sets the toggle cycle NONE, SINGLE, LIST, and index 0 is the fallback for unknown
 * modes.
 */
internal val MEDIA_CIRCLE_MODE_ITEM_LIST = listOf(
    PlayModeItem(
        MEDIA_CIRCLE_MODE_NONE, R.drawable.nico_loop
    ), PlayModeItem(
        MEDIA_CIRCLE_MODE_SINGLE,
        R.drawable.nico_loop_single
    ), PlayModeItem(
        MEDIA_CIRCLE_MODE_LIST,
        R.drawable.nico_audio_playser_repeat_enable
    )
)
