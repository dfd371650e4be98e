/*
 * Assembles the child-education player on top of NicoVideoBuilder by adding child-education
 * control views, a hierarchy builder that carries an audio control layer, and cover handling for
 * both the cover and audio layers. The control hierarchy and both orientation views are created on
 * first request and then reused, and the later setters only reach them after that. Media type,
 * loop mode and start seek go straight to the view captured by videoView, so videoView must come
 * first in the chain.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.builder

import android.app.Activity
import com.dorrotor.base_lib.net.seriescourse.neweducation.CourseSource
import com.dorrotor.lib.video.childeducation.ChildEducationVideoView
import com.dorrotor.lib.video.childeducation.MediaCircleMode
import com.dorrotor.lib.video.childeducation.MediaType
import com.dorrotor.lib.video.childeducation.hierarchy.audio.NicoAudioControlHierarchy
import com.dorrotor.lib.video.childeducation.hierarchy.video.ChildEducationLandscapeControlView
import com.dorrotor.lib.video.childeducation.hierarchy.video.ChildEducationPortraitControlView
import com.dorrotor.lib.video.childeducation.hierarchy.video.ChildEducationVideoControlHierarchy
import com.dorrotor.lib.video.expand.NicoVideoBuilder
import dyp.com.library.nico.builder.NicoVideoHierarchyBuilder
import dyp.com.library.nico.view.hierachy.impl.control.NicoVideoControlHierarchy
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView
import dyp.com.library.nico.view.hierachy.impl.control.portrait.NicoVideoPortraitControlView
import dyp.com.library.nico.view.hierachy.impl.cover.NicoVideoCoverHierarchy
import dyp.com.library.view.BaseVideoView

/**
 * 早教视频播放器组装
 */
class ChildEducationVideoBuilder : NicoVideoBuilder {

    /**
     * Created once by getNicoViewHierarchyBuilder and returned on every later call.
     */
    private var hierarchyBuilder: ChildEducationVideoHierarchyBuilder? = null
    /**
     * Set only in getCommonNicoVideoHierarchyBuilder; until then outerCoverUrl updates only the
     * cover layer.
     */
    private var audioControlHierarchy: NicoAudioControlHierarchy? = null

    /**
     * Holds only a ChildEducationVideoView; while it is null the media setters below do nothing.
     */
    var currentVideoView: ChildEducationVideoView? = null

    constructor(activity: Activity?) : super(activity)

    /**
     * 设置播放器视图
     */
    override fun videoView(value: BaseVideoView?): ChildEducationVideoBuilder {
        // Other view types still go to the parent, but the previously captured view stays.
        if (value is ChildEducationVideoView) {
            currentVideoView = value
        }
        return super.videoView(value) as ChildEducationVideoBuilder
    }

    /**
     * 设置播放媒体类型
     */
    fun mediaPlayType(@MediaType mediaType: Int): ChildEducationVideoBuilder {
        // No-op until videoView has received a ChildEducationVideoView.
        this.currentVideoView?.setCurrentMediaType(mediaType)
        return this
    }

    /**
     * 设置播放循环模式
     */
    fun mediaCircleMode(@MediaCircleMode circleMode: Int): ChildEducationVideoBuilder {
        this.currentVideoView?.setCurrentCircleMode(circleMode)
        return this
    }

    /**
     * 视频起始seek位
     */
    fun seekOuterStartPercent(percent: Float): ChildEducationVideoBuilder {
        // The percent is passed on unchanged; no range check happens here.
        this.currentVideoView?.setSeekStartPercent(percent)
        return this
    }

    /**
     * 外部传入封面spuUrl时间调用
     * 1.设置封面层url
     * 2.音频操作层 封面层
     */
    fun outerCoverUrl(coverUrl: String?): ChildEducationVideoBuilder {
        //封面覆盖播放器处理
        coverUrl?.takeIf { it.isNotBlank() }?.apply {
            // Reached only for a non-blank URL; null, empty or whitespace-only input leaves the
            // cover and audio layers as they were.
            var coverOptionBean = NicoVideoCoverHierarchy.CoverOptionBean()
            coverOptionBean.coverUrl = this

            //封面配置
            coverHierarchy?.setCoverOptionBean(coverOptionBean)
            // init runs after the bean is set so it sees the new URL.
            coverHierarchy?.init()

            //音频操作层 封面层
            audioControlHierarchy?.coverUrl = coverUrl
            // Has an effect only after getCommonNicoVideoHierarchyBuilder has created the audio
            // layer.
            audioControlHierarchy?.showCenterIv()

        }
        return this
    }

    /**
     * 视频视图构建者
     */
    override fun getNicoViewHierarchyBuilder(): NicoVideoHierarchyBuilder {
        // One hierarchy builder per video builder, so the audio layer added later lands on the
        // same instance.
        if (hierarchyBuilder == null) {
            hierarchyBuilder = ChildEducationVideoHierarchyBuilder()
        }
        return hierarchyBuilder!!
    }

    /**
     * 通用视图构建者-设置音频操作层
     */
    override fun getCommonNicoVideoHierarchyBuilder(builder: NicoVideoBuilder?): NicoVideoHierarchyBuilder {
        // The parent's result is checked rather than assumed, since only a
        // ChildEducationVideoHierarchyBuilder accepts an audio layer.
        val currentHierarchyBuilder = super.getCommonNicoVideoHierarchyBuilder(builder)
        if (currentHierarchyBuilder is ChildEducationVideoHierarchyBuilder) {

            //音频操作层 和普通视频的差异点
            audioControlHierarchy = NicoAudioControlHierarchy()
            // A new audio layer replaces the field on each call, so outerCoverUrl targets the
            // latest one; its cover comes from the builder's coverUrl at this moment.
            audioControlHierarchy?.let {
                //封面url
                it.coverUrl = coverUrl
                //build进去
                currentHierarchyBuilder.audioControlHierarchy(it)
            }
        }
        return currentHierarchyBuilder
    }

    /**
     * 控制层(竖屏视图 + 横屏视图)
     */
    override fun getNicoVideoControlHierarchy(): NicoVideoControlHierarchy {
        // Built once, and resetControlSeekBarProgress depends on this instance being a
        // ChildEducationVideoControlHierarchy.
        if (controlHierarchy == null) {
            // The casts rely on the two getters below, which create the child-education views when
            // their fields are still null.
            val portrait = getNicoVideoPortraitControlView() as ChildEducationPortraitControlView
            val landscape = getLandscapeControlView() as ChildEducationLandscapeControlView
            controlHierarchy = ChildEducationVideoControlHierarchy(portrait, landscape)
        }
        return controlHierarchy!!
    }

    /**
     * 横屏视图
     */
    override fun getLandscapeControlView(): NicoVideoLandscapeControlView {
        // Created with the builder's activity on first access and then reused, so playlist, trial
        // and step data set later stay on this one view.
        if (landscapeControlView == null) {
            landscapeControlView = ChildEducationLandscapeControlView(activity)
        }
        return landscapeControlView
    }

    /**
     * 竖屏视图
     */
    override fun getNicoVideoPortraitControlView(): NicoVideoPortraitControlView {
        // Same lazy creation as the landscape view, using the same activity.
        if (portraitControlView == null) {
            portraitControlView = ChildEducationPortraitControlView(activity)
        }
        return portraitControlView
    }

    /**
     * 重置seekBar进度条
     */
    fun resetControlSeekBarProgress() {
        // Does nothing before getNicoVideoControlHierarchy has run.
        if (controlHierarchy is ChildEducationVideoControlHierarchy) {
            (controlHierarchy as ChildEducationVideoControlHierarchy?)?.resetControlSeekBarProgress()
        }
    }

    /**
     * 横屏视图操作 设置播放列表数据
     */
    fun setPlayListData(totalPlayList: List<CourseSource?>?) {
        // Silently ignored when the landscape view is not yet created or is another type; the same
        // holds for every landscape setter below.
        if (landscapeControlView is ChildEducationLandscapeControlView) {
            (landscapeControlView as ChildEducationLandscapeControlView).setPlayListData(totalPlayList as List<CourseSource>?)
        }
    }

    /**
     * 横屏视图-绑定试听状态
     */
    fun setTrailStatusInfo(trial: Boolean, hasTrailCount: Int, totalTrailCount: Int) {
        // The trial flag and both counts are forwarded as given, without checking them against
        // each other.
        if (landscapeControlView is ChildEducationLandscapeControlView) {
            (landscapeControlView as ChildEducationLandscapeControlView).setTrailStatusInfo(
                trial,
                hasTrailCount,
                totalTrailCount
            )
        }
    }

    /**
     * 横屏视图操作 设置当前播放课程位置
     */
    fun setCurrentSelectPos(position: Int) {
        // The position is forwarded without a bounds check here.
        if (landscapeControlView is ChildEducationLandscapeControlView) {
            (landscapeControlView as ChildEducationLandscapeControlView).setCurrentSelectPos(
                position
            )
        }
    }

    /**
     * 横屏视图-根据课程的相关ID 切换完成状态
     */
    fun updateItemPlayComplete(relaId: Long?) {
        // A null relaId is passed on as is.
        if (landscapeControlView is ChildEducationLandscapeControlView) {
            (landscapeControlView as ChildEducationLandscapeControlView).updateItemPlayComplete(
                relaId
            )
        }
    }

    /**
     * 横屏视图-设置当前播放做课步骤
     */
    fun setCurrentSelectStep(currentStepIndex: Int) {
        // The step index is forwarded unchanged.
        if (landscapeControlView is ChildEducationLandscapeControlView) {
            (landscapeControlView as ChildEducationLandscapeControlView).setCurrentSelectStep(
                currentStepIndex
            )
        }
    }

    /**
     * 横屏视图-设置当前播放做课步骤时间
     */
    fun setCurrentSelectStepPosition(pausePoint: Long) {
        //更新横屏点击做课步骤信息
        if (landscapeControlView is ChildEducationLandscapeControlView) {
            (landscapeControlView as ChildEducationLandscapeControlView).setCurrentSelectStepPosition(
                pausePoint
            )
        }

        // 更新海报
        currentVideoView?.requestBitmapAtPosition(pausePoint, true)
    }

    /**
     * 横屏视图-隐藏做课步骤弹窗
     */
    fun dismissLessonChooseDialog() {
        // No-op until the landscape view exists.
        if (landscapeControlView is ChildEducationLandscapeControlView) {
            (landscapeControlView as ChildEducationLandscapeControlView).dismissLessonChooseDialog()
        }
    }
}
