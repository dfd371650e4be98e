/*
 * Hierarchy contract that adds loop icon, next playlist index, audio-playing UI and seek bar reset
 * calls to IVideoControlHierarchy.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.video

import dyp.com.library.nico.view.hierachy.IVideoControlHierarchy

interface IChildEducationControlHierarchy : IVideoControlHierarchy {

    fun setCircleModeStatus(iconRes: Int)
    fun getPlayListNextIndex(): Int
    fun showUIToAudioPlaying(isPlayAudio: Boolean)
    fun resetControlSeekBarProgress()
}
