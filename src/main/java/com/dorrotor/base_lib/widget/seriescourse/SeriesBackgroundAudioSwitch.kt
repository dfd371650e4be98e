/*
 * An image view that acts as an audio on/off toggle and can slide in and out of view. A tap flips
 * the state and notifies OnMusicSwitchState, while updateMusicSwitchState changes only the icon,
 * so outside state can be mirrored without echoing back to the listener. Hiding through
 * toggleSwitchShowState slides the view out, remembers the on/off state and forces audio off.
 * Showing slides it back and restores the remembered state only when resumeMusic is true. Every
 * state change redraws the background from the two ids given to setSwitchDrawableIds.
 */
package com.dorrotor.base_lib.widget.seriescourse

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.dorrotor.base_lib.net.helper.RxHelper
import io.reactivex.functions.Consumer

class SeriesBackgroundAudioSwitch : AppCompatImageView {

    /**
     * Both flags start true, so a new switch is shown and on, and no icon is drawn until
     * setSwitchDrawableIds is called.
     */
    private var isSwitchShow = true
    private var isSwitchOn = true

    //切换入场和出场状态之前的开关状态
    private var preMusicSwitch = isSwitchOn

    /**
     * Index 0 holds the on drawable and index 1 the off drawable; an array of any other size
     * leaves the background unchanged.
     */
    private var audioSwitchDrawableIds: Array<Int?>? = null

    private var onMusicSwitchStateListener: OnMusicSwitchState? = null

    private var slideIn: TranslateAnimation? = null
    private var slideOut: TranslateAnimation? = null

    /**
     * 设置音频开关监听。用于调节主体音频的播放和暂停
     */
    fun setOnMusicSwitchStateListener(onMusicSwitchStateListener: OnMusicSwitchState?) {
        this.onMusicSwitchStateListener = onMusicSwitchStateListener
    }

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, -1)
    /**
     * Every constructor delegates here, so the tap handler is registered exactly once per
     * instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
        initListener()
    }

    private fun initListener() {
        // Each tap requests the opposite of the current state, which toggleMusicSwitchState then
        // applies and reports.
        RxHelper.viewClick(this, Consumer<Any> {
            toggleMusicSwitchState(!isSwitchOn)
        })
    }

    /**
     * 开关状态切换之后回掉音频开关动作
     */
    private fun toggleMusicSwitchState(musicOn: Boolean) {
        // A same-state request returns early, so the listener never hears a duplicate on or off
        // event.
        if (isSwitchOn == musicOn) {
            return
        }

        isSwitchOn = musicOn

        if (isSwitchOn) {
            onMusicSwitchStateListener?.onMusicOn()
        } else if (!isSwitchOn) {
            onMusicSwitchStateListener?.onMusicOff()
        }

        setAudioSwitchDrawable()

    }

    /**
     * 更新开关状态，只刷新开关图标，不回调音频开关动作
     */
    fun updateMusicSwitchState(musicOn: Boolean) {
        //开关隐藏时不更新状态
        if (!isSwitchShow) {
            // The dropped value is not kept, so after showing again the icon reflects the
            // forced-off state unless resumeMusic restores the saved one.
            return
        }
        if (isSwitchOn == musicOn) {
            return
        }

        isSwitchOn = musicOn

        setAudioSwitchDrawable()

    }

    private fun setAudioSwitchDrawable() {
        if (audioSwitchDrawableIds?.isNotEmpty() == true) {
            if (audioSwitchDrawableIds?.size == 2) {
                val switchDrawableId =
                    audioSwitchDrawableIds?.get(if (isSwitchOn) 0 else 1) ?: 0
                if (switchDrawableId != 0) {
                    setBackgroundResource(switchDrawableId)
                }
            }
        }
    }

    /**
     * 切换开关状态是否显示（是否显示音频开关）
     */
    fun toggleSwitchShowState(showSwitch: Boolean, resumeMusic : Boolean = false) {
        // Repeated calls with the same show state are ignored, so preMusicSwitch is overwritten
        // only on a real hide.
        if (isSwitchShow == showSwitch) {
            return
        }
        isSwitchShow = showSwitch

        if (isSwitchShow) {
            slideIn()
            if (resumeMusic) {
                // This goes through toggleMusicSwitchState, so the listener gets onMusicOn only if
                // the saved state was on; a saved off state changes nothing.
                toggleMusicSwitchState(preMusicSwitch)
            }
        } else if (!isSwitchShow) {
            slideOut()
            // The state must be saved before it is forced off; with the order reversed, false
            // would always be saved and resume could never turn audio back on.
            preMusicSwitch = isSwitchOn
            //切换状态为切出时暂停音频
            toggleMusicSwitchState(false)
        }
    }

    // 进入动画效果
    private fun slideIn() {
        // Each animation is built lazily on first use and reused on every later call.
        if (slideIn == null) {
            //fromXDelta: 动画起始时View相对于自身自身的X坐标的偏移量 toXDelta：动画结束时View相对于自身X坐标的偏移量
            //fromYDelta：动画起始时View相对于自身Y坐标的偏移量 toYDelta：动画结束时View相对于自身Y坐标的偏移量
            slideIn = TranslateAnimation(100f, 0f, 0f, 0f)
            slideIn?.run {
                duration = 500
                interpolator = LinearInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                        // The view is made visible at the start because slideOut leaves it GONE.
                        setVisibility(VISIBLE)
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                })

            }
        }
        startAnimation(slideIn)
    }

    // 离开动画效果
    private fun slideOut() {
        if (slideOut == null) {
            // The view moves 150px to the right and becomes GONE only at the end, so the motion
            // stays visible.
            slideOut = TranslateAnimation(0f, 150f, 0f, 0f)
            slideOut?.run {
                duration = 500
                interpolator = LinearInterpolator()
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        setVisibility(GONE)
                    }
                })
            }
        }

        startAnimation(slideOut)
    }

    /**
     * The drawable for the current state is applied immediately, so this can be called before or
     * after any state change.
     */
    fun setSwitchDrawableIds(audioSwitchDrawableIds: Array<Int?>?) {
        this.audioSwitchDrawableIds = audioSwitchDrawableIds

        setAudioSwitchDrawable()

    }


    private fun initView(context: Context) {

    }
}
