/*
 * Landscape control bar for child-education videos. It inflates a phone or pad layout and keeps
 * the course playlist, the trail counters and the selected position. It passes that state to a
 * lesson-choosing dialog that it builds lazily. Button, tip and dialog clicks go out to
 * videoFunction. The hosting code pushes data in through setPlayListData, setTrailStatusInfo,
 * setCurrentSelectPos and updateItemPlayComplete. getPlayListNextIndex uses the same state to pick
 * the next playable lesson and keeps an open dialog scrolled to it.
 */
package com.dorrotor.lib.video.childeducation.hierarchy.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dorrotor.base_lib.net.seriescourse.neweducation.CourseSource
import com.dorrotor.lib.audioplayer.R
import com.dorrotor.lib.video.childeducation.dialog.ChildEducationVideoChooseLessonDialog
import com.dorrotor.lib.video.childeducation.dialog.ChildEducationVideoLessonSelectListener
import com.dorrotor.lib.video.childeducation.view.ChildEducationStepTipView
import com.dorrotor.lib.video.childeducation.view.OnTipItemClickListener
import dyp.com.library.nico.util.FilterClickListener
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView
import dyp.com.library.view.NicoDotSeekBar

/**
 * Negative marker sent as the lesson index when the choose-lesson button is tapped, so it cannot
 * collide with a real playlist position, which is 0 or more.
 */
const val SELECT_COURSE_TRACK_INDEX = -100

class ChildEducationLandscapeControlView : NicoVideoLandscapeControlView, IChildEducationVideoControl {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var stepView : ChildEducationStepTipView? = null
    private var chooseLessonDialog: ChildEducationVideoChooseLessonDialog?= null
    /**
     * The playlist shared with the dialog; null is treated as an empty list when the next item is
     * picked.
     */
    private var totalPlayList: List<CourseSource>?= null
    private var trail : Boolean = false
    /**
     * hasTrailCount and totalTrailCount matter only through isHasTrailCount, which compares them.
     */
    private var hasTrailCount : Int = 0
    private var totalTrailCount : Int = 0
    /**
     * The selected lesson index; it starts at -1, so the first computed next index is 0.
     */
    private var selectPos = -1
    /**
     * Set by showUIToAudioPlaying and read back by showPlayIconAndTime.
     */
    private var isPlayAudio = false

    override fun getLayoutId(): Int {
        return if (isPad) R.layout.child_education_video_control_hierarchy_landscape_pad
        else R.layout.child_education_video_control_hierarchy_landscape
    }

    override fun initView() {
        super.initView()
        // The !! makes initView fail if the layout has no tv_landscape_choose_lesson view; the
        // click shows the dialog first and then reports SELECT_COURSE_TRACK_INDEX.
        findViewById<View>(R.id.tv_landscape_choose_lesson)!!.setOnClickListener(object : FilterClickListener() {
            override fun onFilterClick(v: View?) {
                showChooseLessonDialog()
                videoFunction?.onChildEducationVideoSelectLesson(SELECT_COURSE_TRACK_INDEX,true)
            }
        })
        stepView = findViewById(R.id.step_view)
        stepView?.tipClickListener = object : OnTipItemClickListener {
            override fun onTipClick(index: Int, tip: String?) {
                videoFunction?.onChildEducationVideoTipClick(index,tip)
            }
        }
    }

    override fun onControlLoopClick() {
        videoFunction?.changeCircleMode()
    }

    override fun getItemBgRes(): Int {
        return R.drawable.video_quality_item_bg_child_education
    }

    override fun getItemTextColor(): Int {
        return R.color.child_education_video_progress_drawable_color
    }

    /**
     * Builds the dialog and its listener once and reuses them on later calls. Data is pushed again
     * on every call, after show(), so the dialog reflects playlist or trail updates that arrived
     * while it was closed. It then scrolls to selectPos.
     */
    private fun showChooseLessonDialog() {
        if (chooseLessonDialog == null) {
            chooseLessonDialog = ChildEducationVideoChooseLessonDialog(context)
            chooseLessonDialog?.listener = (object : ChildEducationVideoLessonSelectListener {
                // Picking a lesson reports it, stores it as selectPos and scrolls to it, so the
                // next-item search starts from this lesson.
                override fun selectLesson(index: Int) {
                    videoFunction?.onChildEducationVideoSelectLesson(index,true)
                    setCurrentSelectPos(index)
                    chooseLessonDialog?.smoothScrollToPosition(index)
                }
                override fun showLockCourseTip() {
                    videoFunction?.onShowChildEducationVideoLessonLockTip()
                }
            })
        }
        if (chooseLessonDialog?.isShowing != true) {
            chooseLessonDialog?.show()
        }
        chooseLessonDialog?.setPlayListData(totalPlayList, trail, isHasTrailCount())
        chooseLessonDialog?.smoothScrollToPosition(selectPos)
    }

    /**
     * The same builder, with its progress drawable cleared, configures both the landscape seek bar
     * and the step tip view. Nothing happens when sbLandscape is null.
     */
    override fun initSeekBar(builder: NicoDotSeekBar.Builder?) {
        if (sbLandscape == null) return
        builder?.let {
            it.progressDrawable(null)
            sbLandscape.init(it)
            stepView?.init(it)
        }
    }

    override fun updateVideoTime(currentTime: Long, totalTime: Long, cacheTime: Long) {
        super.updateVideoTime(currentTime, totalTime, cacheTime)
        // The cached amount is shown as secondary progress, truncated to Int.
        sbLandscape?.secondaryProgress = cacheTime.toInt()
    }

    override fun setCircleModeStatus(iconRes: Int) {
        controlLoop?.setImageDrawable(ContextCompat.getDrawable(context,iconRes))
    }

    fun setPlayListData(totalPlayList: List<CourseSource>?) {
        this.totalPlayList = totalPlayList
        // Forwarded only when the dialog already exists; otherwise showChooseLessonDialog pushes
        // the list when the dialog is first shown.
        chooseLessonDialog?.setPlayListData(totalPlayList, trail, isHasTrailCount())
    }

    fun setTrailStatusInfo(trail: Boolean, hasTrailCount: Int, totalTrailCount: Int) {
        this.trail = trail
        this.hasTrailCount = hasTrailCount
        this.totalTrailCount = totalTrailCount
        chooseLessonDialog?.setTrailStatusInfo(trail, isHasTrailCount())
    }

    /**
     * True while hasTrailCount is below totalTrailCount: 2 of 5 gives true, while 5 of 5, or 0 of
     * 0, gives false.
     */
    private fun isHasTrailCount(): Boolean {
        return hasTrailCount < totalTrailCount
    }

    fun setCurrentSelectPos(position: Int) {
        if (selectPos != position) selectPos = position
    }

    /**
     * Returns -1 when no item qualifies; otherwise an open dialog is scrolled to the result first.
     * selectPos itself is not changed here.
     */
    override fun getPlayListNextIndex(): Int {
        val nextIndex = findPlayListNextAvailableItem()
        if (nextIndex == -1) return nextIndex
        if (chooseLessonDialog?.isShowing == true) {
            chooseLessonDialog?.smoothScrollToPosition(nextIndex)
        }
        return nextIndex
    }

    /**
     * If trail is off, or the trail counter is still under its total, this just advances with
     * wrap-around: selectPos 4 in a list of 5 gives 0. Otherwise it scans every index once and
     * returns the first welcome-audio or learned item. An empty list or no match gives -1.
     */
    private fun findPlayListNextAvailableItem(): Int {
        val totalList: List<CourseSource> = totalPlayList ?: emptyList()
        val listSize = totalList.size
        if (listSize > 0) {
            if (!trail || isHasTrailCount()) {
                //非试听创建课程或未观看完指定试听时长
                return (selectPos + 1) % listSize
            } else {
                //试听时长已完
                for (i in totalList.indices) {
                    // With selectPos 1 and size 4, i = 0..3 visits 2, 3, 0, 1, so the current item
                    // is checked last.
                    val index = (selectPos + i + 1) % listSize
                    val curCourseSource = totalList[index]
                    if (curCourseSource.isWelcomeAudio || curCourseSource.hasLearned == 1) { //第一个欢迎语音频默认可见
                        return index
                    }
                }
            }
        }
        return -1
    }

    /**
     * Marks every item whose relaId equals the given one as learned, which makes it eligible in
     * the exhausted-trail scan. An open dialog updates that row; a closed one gets the changed
     * list on its next show.
     */
    fun updateItemPlayComplete(relaId: Long?) {
        totalPlayList?.let {
            it.forEachIndexed { index, item ->
                val itemRelaId = item.relaId
                if (relaId == itemRelaId) {
                    item.hasLearned = 1
                    if (chooseLessonDialog?.isShowing == true) {
                        chooseLessonDialog?.updateItemPlayComplete(index)
                    }
                }
            }
        }
    }

    fun setCurrentSelectStep(currentStepIndex: Int) {
        stepView?.setCurrentSelectStep(currentStepIndex)
    }

    /**
     * Writes pausePoint straight into the seek bar progress, truncated to Int.
     */
    fun setCurrentSelectStepPosition(pausePoint: Long) {
        sbLandscape?.progress = pausePoint.toInt()
    }

    override fun resetControlSeekBarProgress() {
        sbLandscape?.progress = 0
    }

    /**
     * Dismisses only an open dialog; the instance and its listener are kept for reuse.
     */
    fun dismissLessonChooseDialog() {
        if (chooseLessonDialog?.isShowing == true) {
            chooseLessonDialog?.dismiss()
        }
    }

    override fun showUIToAudioPlaying(isPlayAudio: Boolean) {
        this.isPlayAudio = isPlayAudio
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        landscapeStart?.visibility = if (isPlayAudio) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Returns the opposite of the last value passed to showUIToAudioPlaying.
     */
    override fun showPlayIconAndTime() = !isPlayAudio
}
