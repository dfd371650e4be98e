/*
 * Extends a Nico video player view with an audio mode, three loop modes and a seek-preview
 * thumbnail. The base class passes each control hierarchy to fetchNicoHierarchy, which keeps the
 * audio, child-education and DLNA ones. Status changes flow through syncPlayerStatus to the audio
 * control, but only in audio mode. onPrepared builds a ThumbnailHelper from the player's thumbnail
 * URL, and progress or drag gestures call requestBitmapAtPosition, whose async result lands in
 * showThumbnailView. One loop-mode field is shared by the toggle button, the player's circle-play
 * flag and the completion handlers for local and DLNA playback.
 */
package com.dorrotor.lib.video.childeducation

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.aliyun.thumbnail.ThumbnailBitmapInfo
import com.aliyun.thumbnail.ThumbnailHelper
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.lib.audioplayer.R
import com.dorrotor.lib.video.childeducation.hierarchy.audio.IAudioControlHierarchy
import com.dorrotor.lib.video.childeducation.hierarchy.video.IChildEducationControlHierarchy
import com.dorrotor.lib.video.childeducation.view.ChildEducationThumbnailView
import com.dorrotor.lib.video.hierarchy.NicoDLNAHierarchy
import dyp.com.library.nico.view.NicoVideoView
import dyp.com.library.player.IVideoToken
import dyp.com.library.view.hierarchy.IVideoHierarchy

class ChildEducationVideoView : NicoVideoView {

    /**
     * Either MEDIA_TYPE_VIDEO or MEDIA_TYPE_AUDIO; audio mode turns off thumbnail previews and
     * routes status changes to the audio control.
     */
    private var currentMediaType: Int = MEDIA_TYPE_VIDEO

    /**
     * One of the MEDIA_CIRCLE_MODE_* codes; it selects the item in MEDIA_CIRCLE_MODE_ITEM_LIST
     * used for the icon and the next toggle.
     */
    private var currentMediaCircleMode: Int = MEDIA_CIRCLE_MODE_LIST

    private var dlnaHierarchy: NicoDLNAHierarchy? = null

    private var audioControlHierarchy: IAudioControlHierarchy? = null

    private var videoControlHierarchy: IChildEducationControlHierarchy? = null

    private var thumbnailView: ChildEducationThumbnailView? = null

    /**
     * Read once at construction; it picks which branch getThumbnailImageSize takes.
     */
    private var isPad = ScreenUtils.isPad(context)

    /**
     * Gate for requestBitmapAtPosition: onPrepared resets it to false and the helper's prepare
     * listener sets it to true, so no frame is requested before the helper is ready.
     */
    private var onThumbnailPrepareSuccess = false

    private var thumbnailHelper: ThumbnailHelper? = null

    /**
     * One-shot flag for the next showThumbnailView call, which resets it to false after use.
     */
    private var showPlayIcon = false

    /**
     * True only when the prepared video has a non-blank thumbnail URL; it decides whether
     * horizontal drags show previews or use the base behaviour.
     */
    private var hasSetThumbnail = false

    /**
     * Both listeners are created once and reused for every new ThumbnailHelper built in
     * onPrepared.
     */
    private var prepareListener: ThumbnailHelper.OnPrepareListener? = null

    private var thumbnailGetListener: ThumbnailHelper.OnThumbnailGetListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Switching to video while the audio control is showing hides it through hide(false);
     * switching to audio leaves the controls as they are until the next status sync.
     */
    fun setCurrentMediaType(mediaType: Int) {
        currentMediaType = mediaType
        if (audioControlHierarchy?.isShow() == true && currentMediaType == MEDIA_TYPE_VIDEO) {
            audioControlHierarchy?.hide(false)
        }
    }

    fun setCurrentCircleMode(circleMode: Int) {
        currentMediaCircleMode = circleMode
    }

    override fun initHierarchies(
        videoView: ViewGroup, hierarchies: java.util.ArrayList<IVideoHierarchy>
    ) {
        // The base hierarchies are built first so rootContainer exists before the thumbnail view
        // is added on top of them.
        super.initHierarchies(videoView, hierarchies)
        //初始化缩略图部分
        val thumbnailView = ChildEducationThumbnailView(context)

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        thumbnailView.layoutParams = params
        // Starts hidden; showThumbnailView makes it visible only when a preview frame arrives.
        thumbnailView.visibility = GONE
        rootContainer?.addView(thumbnailView)
        this.thumbnailView = thumbnailView
    }

    override fun fetchNicoHierarchy(videoHierarchy: IVideoHierarchy) {
        super.fetchNicoHierarchy(videoHierarchy)
        // Checks run in order, so a hierarchy that implements more than one of these types is
        // stored only in the first matching field.
        if (videoHierarchy is IAudioControlHierarchy) {
            audioControlHierarchy = videoHierarchy
        } else if (videoHierarchy is IChildEducationControlHierarchy) {
            videoControlHierarchy = videoHierarchy
        } else if (videoHierarchy is NicoDLNAHierarchy) {
            dlnaHierarchy = videoHierarchy
        }
    }

    override fun syncPlayerStatus(playStatus: Int) {
        super.syncPlayerStatus(playStatus)
        syncAudioPlayStatus(playStatus)
    }

    /**
     * Does nothing in video mode. Statuses 0, 1, 6 and 7 hide the audio control, 2 shows it with
     * the play state, and every other value shows the pause state.
     */
    private fun syncAudioPlayStatus(playStatus: Int) {
        if (!isCurrentPlayAudio()) {
            return
        }
        when (playStatus) {
            0, 1 -> {
                audioControlHierarchy?.hide(true)
                return
            }
            2 -> {
                audioControlHierarchy?.show(true, isFullscreen())
                audioControlHierarchy?.showPlayStatus(isFullscreen())
                return
            }

            6,
            7,
            -> {
                audioControlHierarchy?.hide(true)
                return
            }
            else -> {
                audioControlHierarchy?.showPauseStatus(isFullscreen())
                return
            }
        }
    }

    private fun isCurrentPlayAudio(): Boolean {
        return currentMediaType == MEDIA_TYPE_AUDIO
    }


    override fun prepare() {
        super.prepare()
        // prepare开始时隐藏掉缩略图
        hideThumbnail()

        videoControlHierarchy?.showUIToAudioPlaying(isCurrentPlayAudio())

    }


    /**
     * hideThumbnail only changes visibility, while hideThumbnailView also resyncs status and
     * restores the time label.
     */
    private fun hideThumbnail() {
        if (thumbnailView?.visibility == VISIBLE) {
            thumbnailView?.visibility = GONE
        }
    }

    override fun onPrepared(token: IVideoToken) {
        super.onPrepared(token)
        hideThumbnail()
        if (!isCurrentPlayAudio()) {
            // The state from the previous media is dropped first, so a request made before the new
            // helper reports success is ignored.
            onThumbnailPrepareSuccess = false
            thumbnailHelper = null
            val thumbnailUrl = playerFactory?.videoPlayer?.thumbnailUrl
            hasSetThumbnail = !thumbnailUrl.isNullOrBlank()
            // Example: a blank URL gives hasSetThumbnail = false and url = null, so no helper is
            // built and drag gestures fall back to super.
            val url = if (hasSetThumbnail) thumbnailUrl else null
            if (null != url) {
                thumbnailHelper = ThumbnailHelper(url)

                if (prepareListener == null) {
                    prepareListener = object : ThumbnailHelper.OnPrepareListener {
                        override fun onPrepareSuccess() {
                            // 准备结束，可以获取指定时间的帧数
                            onThumbnailPrepareSuccess = true
                        }

                        override fun onPrepareFail() {
                            // 准备失败
                            onThumbnailPrepareSuccess = false
                        }
                    }
                }
                thumbnailHelper?.setOnPrepareListener(prepareListener)

                if (thumbnailGetListener == null) {
                    thumbnailGetListener = object : ThumbnailHelper.OnThumbnailGetListener {
                        override fun onThumbnailGetSuccess(
                            positionMs: Long, bitmapInfo: ThumbnailBitmapInfo?
                        ) {
                            // 获取缩略图成功
                            showThumbnailView(bitmapInfo?.thumbnailBitmap, positionMs)
                        }

                        override fun onThumbnailGetFail(positionMs: Long, errMsg: String?) {
                            // 获取缩略图失败
                            showThumbnailView(null, positionMs)
                        }
                    }
                }
                thumbnailHelper?.setOnThumbnailGetListener(thumbnailGetListener)

                //准备缩略图
                thumbnailHelper?.prepare()
            }
        }

        // Passing false returns the item for the current mode rather than the next one, so the
        // icon and player flag match it without a toast.
        val circlePlayMode = getCirclePlayMode(false)
        videoControlHierarchy?.setCircleModeStatus(circlePlayMode.iconRes)
        setPlayerPlayMode(circlePlayMode.playMode, false)

    }

    /**
     * Requests are dropped in audio mode or before the helper is ready; showPlayIcon = true also
     * forces the inherited canShowThumbnail on so the result can be displayed.
     */
    fun requestBitmapAtPosition(position: Long, showPlayIcon: Boolean = false) {
        try {
            if (onThumbnailPrepareSuccess && !isCurrentPlayAudio()) {
                this.showPlayIcon = showPlayIcon
                if (showPlayIcon) {
                    canShowThumbnail = true
                }
                thumbnailHelper?.requestBitmapAtPosition(position)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: java.lang.OutOfMemoryError) {
            System.gc()
        }

    }

    /**
     * Only applies in portrait with the control bar showing and video media; in other cases the
     * label is left untouched.
     */
    private fun showControlViewVideoTime(show: Boolean) {
        if (!isFullscreen() && controlHierarchy?.isShow == true && !isCurrentPlayAudio()) {
            controlHierarchy?.portraitControl?.view?.findViewById<TextView>(R.id.portrait_control_video_time_tv_id)
                ?.let {
                    it.visibility = if (show) VISIBLE else INVISIBLE
                }
        }
    }

    /**
     * Resizes only a visible preview, and only when the image width differs from the target size
     * for the current orientation.
     */
    private fun resizeThumbnailView() {
        val thumbnailView = this.thumbnailView ?: return
        if (thumbnailView.visibility != VISIBLE) {
            return
        }
        // Not fullscreen is treated as portrait for the size lookup.
        val newWidth = getThumbnailImageSize(!isFullscreen(), true)
        val newHeight = getThumbnailImageSize(!isFullscreen(), false)
        val view = thumbnailView.thumbnailImageView
        if (view != null && view.width != newWidth) {
            view.layoutParams!!.width = newWidth
            view.layoutParams!!.height = newHeight
        }
    }

    /**
     * Called from the helper's success and fail callbacks; a failed frame still shows the view and
     * the time with the last image kept.
     */
    private fun showThumbnailView(thumbnail: Bitmap?, positionMs: Long) {
        if (!canShowThumbnail) {
            return
        }
        if (thumbnailView != null) {
            thumbnailView?.visibility = VISIBLE
            //隐藏控制栏的视频时间
            showControlViewVideoTime(false)

            resizeThumbnailView()

            if (null != thumbnail) {
                thumbnailView?.thumbnailImageView?.setImageBitmap(thumbnail)
            }
            thumbnailView?.playBtn?.let {
                it.visibility = if (showPlayIcon) View.VISIBLE else View.GONE
                // The listener captures positionMs, so tapping play seeks to the previewed
                // position, hides the preview and controls, then resumes.
                it.setOnClickListener(
                    if (showPlayIcon) {
                        object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                thumbnailView?.visibility = View.GONE
                                currentPosition = positionMs
                                hideControlImmediately()
                                resumeVideo()
                            }
                        }
                    } else null
                )
            }

            thumbnailView?.setProgressTime(positionMs, duration)
        }

        // Cleared whether or not the view existed, so a later progress-driven request shows no
        // play button unless asked again.
        showPlayIcon = false
    }

    override fun hideThumbnailView() {
        thumbnailView?.visibility = GONE
        // Resyncing with the current state restores the audio control that the preview may have
        // covered.
        syncPlayerStatus(currentState)
        showControlViewVideoTime(true)
    }

    override fun onProgressChangeOperation(position: Long) {
        // Dragging the progress bar only asks for a preview frame; the step check is passed on to
        // the callback with the same position.
        requestBitmapAtPosition(position, false)
        videoCallback?.onCheckVideoStep(position)
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        handleOnAutoCompletion()
    }

    /**
     * Only list mode advances; the next index from the control hierarchy is passed, or -1 when it
     * is unavailable.
     */
    private fun handleOnAutoCompletion() {
        if (currentMediaCircleMode == MEDIA_CIRCLE_MODE_LIST) {
            videoCallback?.onChildEducationVideoSelectLesson(
                videoControlHierarchy?.getPlayListNextIndex() ?: -1, false
            )
        }
    }

    /**
     * Cycles through the modes in list order and shows a toast, unlike the silent sync in
     * onPrepared.
     */
    override fun onChangeCircleModeClick() {
        val circlePlayMode = getCirclePlayMode(true)
        currentMediaCircleMode = circlePlayMode.playMode
        videoControlHierarchy?.setCircleModeStatus(circlePlayMode.iconRes)
        setPlayerPlayMode(currentMediaCircleMode)
        videoCallback?.onChildEducationCircleMode(currentMediaCircleMode)
    }

    /**
     * Single mode replays the same URL on the DLNA device and list mode selects the next lesson;
     * with no loop mode, nothing happens after playback completes.
     */
    override fun handleOnDLNAPlayCompleted(playVideoUrl: String?) {
        when (currentMediaCircleMode) {
            MEDIA_CIRCLE_MODE_SINGLE -> {
                dlnaHierarchy?.repeatPlayVideoUrl(playVideoUrl)
            }
            MEDIA_CIRCLE_MODE_LIST -> {
                handleOnAutoCompletion()
            }
        }
    }


    /**
     * Only single-loop mode sets the player's circle-play flag; list mode leaves it off and relies
     * on the completion handlers to move to the next lesson.
     */
    private fun setPlayerPlayMode(mode: Int, needToast: Boolean = true) {
        var message = ""
        when (mode) {
            MEDIA_CIRCLE_MODE_NONE -> {
                playerFactory?.videoPlayer?.setCirclePlay(false)
                message = "已关闭循环播放模式"
            }
            MEDIA_CIRCLE_MODE_SINGLE -> {
                playerFactory?.videoPlayer?.setCirclePlay(true)
                message = "已开启单曲循环播放模式"
            }
            MEDIA_CIRCLE_MODE_LIST -> {
                playerFactory?.videoPlayer?.setCirclePlay(false)
                message = "已开启列表循环播放模式"
            }
        }
        if (needToast) {
            ToastUtils.toast(message)
        }
    }

    /**
     * Example: the current mode LIST is at index 2, so index + 1 = 3 reaches the size 3 and the
     * toggle wraps to NONE. An unknown mode returns index 0.
     */
    private fun getCirclePlayMode(nextCircleMode: Boolean): PlayModeItem {
        if (!nextCircleMode) {
            return MEDIA_CIRCLE_MODE_ITEM_LIST.firstOrNull { currentMediaCircleMode == it.playMode }
                ?: MEDIA_CIRCLE_MODE_ITEM_LIST[0]
        }
        for ((index, item) in MEDIA_CIRCLE_MODE_ITEM_LIST.withIndex()) {
            if (currentMediaCircleMode == item.playMode) {
                return if (index + 1 >= MEDIA_CIRCLE_MODE_ITEM_LIST.size) {
                    MEDIA_CIRCLE_MODE_ITEM_LIST[0]
                } else MEDIA_CIRCLE_MODE_ITEM_LIST[index + 1]
            }
        }
        return MEDIA_CIRCLE_MODE_ITEM_LIST[0]
    }

    override fun onHorizontalGestureOperation(
        isDragging: Boolean, currentPosition: Long, position: Long
    ) {
        // For video with a thumbnail URL, a drag only requests a preview frame and the base seek
        // handling is skipped.
        if (!isCurrentPlayAudio() && hasSetThumbnail) {
            requestBitmapAtPosition(position, false)
        } else {
            super.onHorizontalGestureOperation(isDragging, currentPosition, position)
        }
    }

    /**
     * 计算缩略图的宽高
     * @param portrait 是否竖屏
     * @param isWidth 是否是宽度
     */
    private fun getThumbnailImageSize(portrait: Boolean, isWidth: Boolean): Int {
        // Reads the portrait or landscape dimension resource for width or height in pixels, with
        // the isPad flag choosing the branch.
        if (isPad) {
            return when {
                portrait -> {
                    if (isWidth) {
                        context.resources.getDimensionPixelOffset(R.dimen.portrait_thumbnail_width)
                    } else {
                        context.resources.getDimensionPixelOffset(R.dimen.portrait_thumbnail_height)
                    }
                }
                else -> {
                    if (isWidth) {
                        context.resources.getDimensionPixelOffset(R.dimen.landscape_thumbnail_width)
                    } else {
                        context.resources.getDimensionPixelOffset(R.dimen.landscape_thumbnail_height)
                    }
                }
            }
        } else {
            return when {
                portrait -> {
                    if (isWidth) {
                        context.resources.getDimensionPixelOffset(R.dimen.portrait_thumbnail_width)
                    } else {
                        context.resources.getDimensionPixelOffset(R.dimen.portrait_thumbnail_height)
                    }
                }
                else -> {
                    if (isWidth) {
                        context.resources.getDimensionPixelOffset(R.dimen.landscape_thumbnail_width)
                    } else {
                        context.resources.getDimensionPixelOffset(R.dimen.landscape_thumbnail_height)
                    }
                }
            }
        }
    }

    override fun startFullscreen(activity: Activity?) {
        super.startFullscreen(activity)
        // After the size change both overlays are resized to match the new orientation.
        initAudioControlHierarchyViewSize()
        resizeThumbnailView()
    }

    override fun stopFullscreen(activity: Activity?) {
        super.stopFullscreen(activity)
        initAudioControlHierarchyViewSize()
        resizeThumbnailView()
        // After leaving fullscreen the time label is hidden while a thumbnail preview shows.
        if (thumbnailView?.visibility == VISIBLE) {
            showControlViewVideoTime(false)
        }
    }

    private fun initAudioControlHierarchyViewSize() {
        if (isCurrentPlayAudio()) {
            audioControlHierarchy?.initViewSize(isFullscreen())
        }
    }

    override fun release() {
        super.release()
        // Only the references are cleared here; the bitmap is detached and the view reference
        // dropped so later thumbnail calls become no-ops through the null-safe accesses.
        releaseThumbnailHelper()
        thumbnailView?.let {
            it.thumbnailImageView?.setImageBitmap(null)
            thumbnailView = null
        }
    }

    /**
     * Clears the helper and both listeners only when a helper exists, so onPrepared builds new
     * listeners for the next helper.
     */
    private fun releaseThumbnailHelper() {
        thumbnailHelper?.let {
            prepareListener = null
            thumbnailGetListener = null
            thumbnailHelper = null
        }
    }

    fun setSeekStartPercent(playPercent: Float) {
        seekStartPercent = playPercent
    }
}
