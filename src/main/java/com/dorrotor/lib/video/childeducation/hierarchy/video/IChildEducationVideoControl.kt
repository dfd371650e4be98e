/*
 * Per-control contract with the same four calls, which each portrait and landscape control
 * implements on top of INicoVideoControl.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.video

import dyp.com.library.nico.view.hierachy.impl.control.INicoVideoControl

interface IChildEducationVideoControl : INicoVideoControl {

    fun setCircleModeStatus(iconRes: Int)
    fun getPlayListNextIndex(): Int
    fun showUIToAudioPlaying(isPlayAudio: Boolean)
    fun resetControlSeekBarProgress()
}
