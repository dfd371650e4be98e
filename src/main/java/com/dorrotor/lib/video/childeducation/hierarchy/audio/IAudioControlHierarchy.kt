/*
 * Declares the audio control layer's calls for showing, hiding, sizing for full screen or
 * portrait, and switching between play and pause looks.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.audio

import dyp.com.library.view.hierarchy.IVideoHierarchy

interface IAudioControlHierarchy : IVideoHierarchy {
    fun show(hasAnim: Boolean, fullScreen: Boolean)
    fun hide(hasAnim: Boolean)
    fun isShow(): Boolean
    fun initViewSize(fullScreen: Boolean)
    fun showPlayStatus(fullScreen: Boolean)
    fun showPauseStatus(fullScreen: Boolean)
}
