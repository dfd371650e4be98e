/*
 * Wraps a portrait control and a landscape control, either of which may be null. It fans each
 * child-education call out to both, landscape first and then portrait. getPlayListNextIndex is the
 * exception: it asks only the landscape control and falls back to -1 when that control is missing.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.video

import dyp.com.library.nico.view.hierachy.impl.control.NicoVideoControlHierarchy

class ChildEducationVideoControlHierarchy constructor(private var portraitControl: IChildEducationVideoControl?,
                                                      private var landscapeControl: IChildEducationVideoControl?)
    : NicoVideoControlHierarchy(portraitControl, landscapeControl), IChildEducationControlHierarchy {

    /**
     * Both controls get the same icon, so whichever bar is showing matches the current loop mode.
     */
    override fun setCircleModeStatus(iconRes: Int) {
        landscapeControl?.let {
            if (it != null) it.setCircleModeStatus(iconRes)
        }
        portraitControl?.let {
            if (it != null) it.setCircleModeStatus(iconRes)
        }
    }

    override fun getPlayListNextIndex(): Int {
        return landscapeControl?.getPlayListNextIndex() ?: -1
    }

    override fun showUIToAudioPlaying(isPlayAudio: Boolean) {
        landscapeControl?.let {
            if (it != null) it.showUIToAudioPlaying(isPlayAudio)
        }
        portraitControl?.let {
            if (it != null) it.showUIToAudioPlaying(isPlayAudio)
        }
    }

    /**
     * Both seek bars are reset to 0 together.
     */
    override fun resetControlSeekBarProgress() {
        landscapeControl?.let {
            if (it != null) it.resetControlSeekBarProgress()
        }
        portraitControl?.let {
            if (it != null) it.resetControlSeekBarProgress()
        }
    }
}
