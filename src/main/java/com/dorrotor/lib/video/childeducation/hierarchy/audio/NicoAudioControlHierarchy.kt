/*
 * Builds an audio playback layer with a round cover image, a microphone image that swings, and a
 * tip text, and animates them. The root view comes from onCreateView and init finds its children
 * in it, so onCreateView must run first or every other call finds null views and does nothing.
 * show and hide either fade the root's alpha over 500 ms or set visibility at once. showPlayStatus
 * and showPauseStatus spin the cover and swing the mic between -30 and 0 degrees. initViewSize
 * swaps between a small card and a large full-screen background, and onRelease ends the animators
 * and clears them.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.audio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.dorrotor.lib.audioplayer.R

import de.hdodenhof.circleimageview.CircleImageView

import dyp.com.library.utils.ScreenUtils

class NicoAudioControlHierarchy : IAudioControlHierarchy {

    private var root: View? = null
    private var ivCourse: CircleImageView? = null

    private var bigBg: View? = null
    private var ivMicBig: ImageView? = null

    private var cardBg: View? = null
    private var ivMic: ImageView? = null

    private var tvTip: TextView? = null
    /**
     * Only showCenterIv reads this, so it must be set before init, or showCenterIv must be called
     * again after it changes.
     */
    var coverUrl: String? = null

    private var rotationCover: ObjectAnimator? = null
    private var micAnim: ValueAnimator? = null

    private var rootShowAnim: ObjectAnimator? = null
    private var rootHideAnim: ObjectAnimator? = null

    /**
     * With a null context this returns a bare View and leaves root null, so the views in init and
     * all later calls are null.
     */
    override fun onCreateView(context: Context?): View {
        if (context != null) {
            // Inflating with a null parent attaches nothing, so the layout's root layout_
            // attributes are not applied until the host adds the view.
            root = LayoutInflater.from(context).inflate(R.layout.child_education_course_audio_play, null)
            root?.let { return it }
        }
        return View(context)
    }

    /**
     * end() jumps each animator to its last value and fires its end listener, so a pending
     * fade-out still leaves root GONE.
     */
    override fun onRelease() {
        releaseRotationCover()
        rootShowAnim?.end()
        rootShowAnim = null

        rootHideAnim?.end()
        rootHideAnim = null

        micAnim?.end()
        micAnim = null
    }

    override fun init() {
        cardBg = root?.findViewById(R.id.card_bg)
        bigBg = root?.findViewById(R.id.big_bg)
        ivCourse = root?.findViewById(R.id.iv_course)
        ivMic = root?.findViewById(R.id.iv_mic)
        ivMicBig = root?.findViewById(R.id.iv_big_mic)
        tvTip = root?.findViewById(R.id.tv_tip)

        showCenterIv()
        // The layer starts hidden and is revealed by show.
        root?.visibility = View.GONE
    }

    fun showCenterIv() {
        ivCourse?.run {
            Glide.with(this).load(coverUrl).into(this)
        }
    }

    override fun show(hasAnim: Boolean, fullScreen: Boolean) {
        initViewSize(fullScreen)
        if (hasAnim) {
            showHierarchyWithAnim(true)
        } else {
            // Cancelling also fires the fade-out's onAnimationEnd, which sets GONE, so visibility
            // and alpha must be set after this call.
            rootHideAnim?.cancel()
            root?.visibility = View.VISIBLE
            root?.alpha = 1f
        }
    }

    override fun hide(hasAnim: Boolean) {
        // The cover animator is dropped, so the next showPlayStatus builds a new one that starts
        // again from 0 degrees.
        releaseRotationCover()
        if (hasAnim) {
            showHierarchyWithAnim(false)
        } else {
            root?.visibility = View.GONE
        }
    }

    /**
     * This is null before the first call, so the first call always applies a layout.
     */
    private var preFullScreen : Boolean? = null
    override fun initViewSize(fullScreen: Boolean) {
        if(preFullScreen == fullScreen) return else preFullScreen = fullScreen
        ivCourse?.run {
            // For example, a width dimension of 180 px gives 180 * 0.7777 = 139.986, which
            // truncates to 139 px for both sides of the cover.
            val endSize = (context.resources.getDimensionPixelOffset(if(fullScreen) R.dimen.landscape_audio_control_card_bg_width else R.dimen.portrait_audio_control_card_bg_width) * INNER_IMAGE_SIZE_FRACTION).toInt()
            this.layoutParams?.width = endSize
            this.layoutParams?.height = endSize
        }

        val tvTipLayoutParams = tvTip?.layoutParams
        // Both the margin and the text size change only when the tip sits in a ConstraintLayout;
        // otherwise they keep their old values.
        if (tvTipLayoutParams is ConstraintLayout.LayoutParams) {
            tvTipLayoutParams.topMargin = ScreenUtils.dip2px(tvTip?.context, if(fullScreen) 55 else 10)
            tvTip?.setTextSize(TypedValue.COMPLEX_UNIT_SP, if(fullScreen) 15f else 13f)
        }

        if (fullScreen) {
            cardBg?.visibility = View.INVISIBLE
            ivMic?.visibility = View.INVISIBLE
            bigBg?.visibility = View.VISIBLE
            ivMicBig?.visibility = View.VISIBLE
            // Before the view is measured its width and height are 0, so the pivot is at (0, 0).
            initMicImagePivot(ivMicBig)
            // Copying the hidden mic's angle keeps the paused or playing pose across the size
            // switch.
            ivMicBig?.rotation = ivMic?.rotation ?: 0f
        } else {
            bigBg?.visibility = View.INVISIBLE
            ivMicBig?.visibility = View.INVISIBLE
            cardBg?.visibility = View.VISIBLE
            ivMic?.visibility = View.VISIBLE
            initMicImagePivot(ivMic)
            ivMic?.rotation = ivMicBig?.rotation ?: 0f
        }
    }

    override fun isShow(): Boolean {
        return root != null && root?.visibility == View.VISIBLE
    }

    private fun showHierarchyWithAnim(show: Boolean) {
        if (show) {
            // A running fade-out is ended first so it cannot hide the layer afterwards.
            rootHideAnim?.cancel()
            // A cancelled fade-out has already set GONE here, so an interrupted hide falls through
            // and fades in again from alpha 0.
            if (root?.visibility == View.VISIBLE) {
                return;
            }
            // Both fade animators are built once and reused. VISIBLE is set on start because the
            // root may be GONE before the fade-in.
            if (rootShowAnim == null) {
                rootShowAnim = ObjectAnimator.ofFloat(root, View.ALPHA, 0f, 1f).apply {
                    this.duration = SHOW_HIDE_ANIM_DURATION
                    this.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            root?.visibility = View.VISIBLE
                        }
                    })
                }
            }
            rootShowAnim?.start()
        } else {
            if (root?.visibility == View.GONE) {
                return
            }
            if (rootHideAnim == null) {
                rootHideAnim = ObjectAnimator.ofFloat(root, View.ALPHA, 1f, 0f).apply {
                    this.duration = SHOW_HIDE_ANIM_DURATION
                    this.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // GONE is set only when the fade ends, so the fade-out stays visible
                            // while it runs.
                            root?.visibility = View.GONE
                        }
                    })
                }
            }
            rootHideAnim?.start()
        }
    }

    override fun showPlayStatus(fullScreen: Boolean) {
        showCourseIvPlayStatus(true)
        showMicAnim(true, fullScreen)
    }

    override fun showPauseStatus(fullScreen: Boolean) {
        showCourseIvPlayStatus(false)
        showMicAnim(false, fullScreen)
    }

    private fun showCourseIvPlayStatus(isPlaying: Boolean) {
        if (isPlaying) {
            // pause and resume exist only on API 19 and above. Below that, or when no animator
            // exists yet, a new spin starts from 0 degrees.
            if (rotationCover != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                rotationCover?.resume()
            } else {
                val keyframe1 = Keyframe.ofFloat(0f, 0f)
                val keyframe2 = Keyframe.ofFloat(1f, 360f)
                val rotationDegreeHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION, keyframe1, keyframe2)
                // Linear and endless, from 0 to 360 degrees in 30 s, which is 12 degrees per
                // second.
                rotationCover = ObjectAnimator.ofPropertyValuesHolder(ivCourse, rotationDegreeHolder).apply {
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    duration = 30 * 1000L
                }
                rotationCover?.start()
            }
        } else {
            // A pause keeps the current angle for resume. Below API 19, cancel stops the spin, and
            // the next play builds a new animator.
            if (rotationCover != null && rotationCover?.isRunning == true) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    rotationCover?.pause()
                } else {
                    rotationCover?.cancel()
                }
            }
        }
    }

    /**
     * For example, a 90 x 190 px mic gets pivotX 31.5 and pivotY 20.
     */
    private fun initMicImagePivot(iv: ImageView?) {
        iv?.run {
            // pivotX/Y,iv左上角为坐标原点，原点至旋转中心距离
            pivotX = width * 0.35f // 旋转中心x坐标
            pivotY = height / 9.5f // 旋转中心y坐标
        }
    }

    private fun showMicAnim(isPlaying: Boolean, fullScreen: Boolean) {
        val iv = if(fullScreen) ivMicBig else ivMic
        initMicImagePivot(iv)
        iv?.run {
            // A swing already running is never interrupted, so a play or pause request during
            // those 500 ms is ignored.
            if (micAnim?.isRunning == true) return
            // Playing rests the mic at 0 degrees and pausing at -30, so a mic already at its
            // target is not animated.
            if (isPlaying && this.rotation == 0f) return
            if (!isPlaying && this.rotation == MIC_ROTATE_ANGEL) return

            // The swing always starts from the fixed angle, not the current rotation. Playing, for
            // example, goes from -30 to 0 over 500 ms.
            micAnim = ValueAnimator.ofFloat(
                    if (isPlaying) MIC_ROTATE_ANGEL else 0f,
                    if (isPlaying) 0f else MIC_ROTATE_ANGEL).apply {
                duration = SHOW_HIDE_ANIM_DURATION
                addUpdateListener { animation -> this@run.rotation = animation.animatedValue as Float }
            }
            micAnim?.start()
        }
    }

    private fun releaseRotationCover() {
        rotationCover?.end()
        rotationCover = null
    }
}

/**
 * Share of the card background width used for the cover's side.
 */
private const val INNER_IMAGE_SIZE_FRACTION = 0.7777F

/**
 * Mic angle while paused; the playing angle is 0.
 */
private const val MIC_ROTATE_ANGEL = -30f

private const val SHOW_HIDE_ANIM_DURATION = 500L
