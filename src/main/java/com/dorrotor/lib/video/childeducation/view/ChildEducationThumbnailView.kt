/*
 * Inflates the video thumbnail layout into itself and exposes formatted playback times, the
 * thumbnail image and the play-button container.
 */
package com.dorrotor.lib.video.childeducation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dorrotor.base_lib.widget.corner.RCImageView
import com.dorrotor.lib.audioplayer.R
import dyp.com.library.utils.TimeFormatterUtils

class ChildEducationThumbnailView : FrameLayout {
    /**
     * A null context fails at once through !!.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?) : super(context!!) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context)
                .inflate(R.layout.video_thumbnail_view, this, true)
    }


    /**
     * Both labels are looked up and reformatted on every call; a missing label is skipped.
     */
    fun setProgressTime(currentTime: Long, duration: Long) {
        findViewById<TextView>(R.id.tv_current_time)?.text = TimeFormatterUtils.formatMilliTimeForVideo(currentTime)
        findViewById<TextView>(R.id.tv_total_time)?.text = TimeFormatterUtils.formatMilliTimeForVideo(duration)
    }

    /**
     * Looked up on each access as an RCImageView and returned as a plain ImageView; !! throws if
     * the id is absent.
     */
    val thumbnailImageView: ImageView get() {
        return findViewById<RCImageView>(R.id.iv_thumbnail)!!
    }

    val playBtn: FrameLayout get() {
        return findViewById<FrameLayout>(R.id.play_btn_lay)!!
    }
}
