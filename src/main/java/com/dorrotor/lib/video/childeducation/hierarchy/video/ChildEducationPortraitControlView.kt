/*
 * Portrait control bar for child-education videos. It picks a phone or pad layout and supplies the
 * audio-playing, loop-mode and seek bar hooks that the hierarchy calls. Each seek bar method
 * checks the runtime type of controlSeekBar first. It does nothing when that is not a SeekBar, or
 * not a NicoDotSeekBar for initialisation.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.dorrotor.lib.audioplayer.R
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView
import dyp.com.library.view.NicoDotSeekBar

class ChildEducationPortraitControlView : NicoVideoPortraitControlView, IChildEducationVideoControl {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var isPlayAudio = false

    override fun getLayoutId(): Int {
        return if (isPad) R.layout.child_education_video_control_portraint_pad
        else R.layout.child_education_video_control_portraint
    }

    override fun onControlLoopClick() {
        videoFunction?.changeCircleMode()
    }

    override fun setCircleModeStatus(iconRes: Int) {
        controlLoop?.setImageDrawable(ContextCompat.getDrawable(context, iconRes))
    }

    override fun showPlayIconAndTime() = !isPlayAudio

    override fun showUIToAudioPlaying(isPlayAudio: Boolean) {
        this.isPlayAudio = isPlayAudio
        // The status control and the time text are both hidden with INVISIBLE, so the layout does
        // not shift.
        controlStatus?.visibility = if (isPlayAudio) View.INVISIBLE else View.VISIBLE
        controlVideoTime?.visibility = if (isPlayAudio) View.INVISIBLE else View.VISIBLE
    }

    override fun initSeekBar(builder: NicoDotSeekBar.Builder?) {
        // Initialisation needs a NicoDotSeekBar; any other seek bar is left as it is.
        if (controlSeekBar !is NicoDotSeekBar) return
        builder?.let {
            it.progressDrawable(null)
            (controlSeekBar as NicoDotSeekBar).init(it)
        }
    }

    override fun resetControlSeekBarProgress() {
        if (controlSeekBar is SeekBar) (controlSeekBar as SeekBar).progress = 0
    }

    /**
     * Showing puts in the phone or pad thumb drawable; hiding uses a transparent drawable, so the
     * bar stays visible without a thumb.
     */
    override fun setSeekBarShowState(isShow: Boolean) {
        if (controlSeekBar is SeekBar) {
            if (isShow) {
                (controlSeekBar as SeekBar).thumb = ContextCompat.getDrawable(context, if (isPad) R.drawable.child_education_video_progress_point_bg_pad else R.drawable.child_education_video_progress_point_bg)
            } else {
                (controlSeekBar as SeekBar).thumb = ContextCompat.getDrawable(context, R.color.nico_transparent)
            }
        }
    }

    override fun updateVideoTime(currentTime: Long, totalTime: Long, cacheTime: Long) {
        super.updateVideoTime(currentTime, totalTime, cacheTime)
        if (controlSeekBar is SeekBar) (controlSeekBar as SeekBar).secondaryProgress = cacheTime.toInt()
    }

    /**
     * An empty override, so this bar applies no loop style of its own.
     */
    override fun setControlLoopStyle() {
    }

    /**
     * Always 0; the hierarchy asks only the landscape bar for the next index.
     */
    override fun getPlayListNextIndex() = 0
}
