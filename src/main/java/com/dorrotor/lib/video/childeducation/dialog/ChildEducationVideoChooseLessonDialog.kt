/*
 * Shows a dialog anchored to the right at full height, with a RecyclerView listing CourseSource
 * lessons through ChooseLessonAdapter and CenterLayoutManager. onCreate hides the navigation keys,
 * sets the layout, and then builds the adapter and the window attributes. The public setters and
 * scroll methods act only through the adapter created there, so they have no effect until the
 * dialog has been created. show and onWindowFocusChanged hide the navigation keys again, because
 * showing the dialog or regaining focus can bring them back.
 */
package com.dorrotor.lib.video.childeducation.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.net.seriescourse.neweducation.CourseSource
import com.dorrotor.lib.audioplayer.R

import dyp.com.library.utils.NavigatorUtils

class ChildEducationVideoChooseLessonDialog(context: Context) : Dialog(context) {

    private var navigatorUtils: NavigatorUtils? = null
    private var lessonAdapter: ChooseLessonAdapter? = null
    /**
     * Read only once, when initAdapter builds the adapter, so it must be assigned before the
     * dialog is first created. Assigning it later never reaches the adapter.
     */
    var listener: ChildEducationVideoLessonSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCanceledOnTouchOutside(true)

        //隐藏底部虚拟导航栏
        navigatorUtils = NavigatorUtils()

        navigatorUtils?.hideNavKey(window)

        setContentView(R.layout.child_education_video_choose_lesson_dialog)

        // The adapter must exist before any setPlayListData or setTrailStatusInfo call. Until
        // then, lessonAdapter is null and those calls are skipped.
        initAdapter()
        initWindow()
    }

    private fun initWindow(){
        val window = window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = window.attributes
            // Gravity RIGHT with WRAP_CONTENT width and MATCH_PARENT height makes the dialog a
            // side panel as tall as the screen, sized to the width of its content.
            layoutParams.gravity = Gravity.RIGHT
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
            window.setWindowAnimations(R.style.nico_right_dialog_animation)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus returning after another window can re-show the navigation keys, so they are hidden
        // again each time focus is gained.
        if (hasFocus) {
            navigatorUtils?.hideNavKey(window)
        }
    }

    private fun initAdapter() {
        lessonAdapter = ChooseLessonAdapter(context, listener)
        findViewById<RecyclerView>(R.id.rv)?.apply {
            // The centering layout manager makes smoothScrollToPosition bring the chosen lesson
            // toward the middle of the list.
            layoutManager = CenterLayoutManager(this@ChildEducationVideoChooseLessonDialog.context)
        }

        findViewById<RecyclerView>(R.id.rv)?.addItemDecoration(ChooseLessonItemDecoration(
            context.resources.getDimensionPixelOffset(R.dimen.child_education_video_choose_lesson_dialog_side_padding),
            context.resources.getDimensionPixelOffset(R.dimen.child_education_video_choose_lesson_dialog_top_margin)
        ))
        findViewById<RecyclerView>(R.id.rv)?.adapter = lessonAdapter
    }

    override fun show() {
        try {
            // The window stays non-focusable while it appears and while navigation hiding and
            // fullscreen are applied. Focus is restored only after these steps. Any exception from
            // this sequence is printed and then swallowed.
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            )
            super.show()

            //隐藏底部虚拟导航栏
            navigatorUtils?.hideNavKey(window)

            //全屏显示
            window?.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * Updates only the adapter's trial flags. The list is redrawn only when notify is true, so
     * callers that batch changes can defer the refresh.
     */
    fun setTrailStatusInfo(trail: Boolean, hasTrailCount: Boolean, notify: Boolean = false) {
        lessonAdapter?.trail = trail
        lessonAdapter?.hasTrailCount = hasTrailCount
        if (notify) {
            lessonAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Replaces the data and trial flags together, then always refreshes every row.
     */
    fun setPlayListData(totalPlayList: List<CourseSource>?, trail: Boolean, hasTrailCount: Boolean) {
        lessonAdapter?.trail = trail
        lessonAdapter?.hasTrailCount = hasTrailCount
        lessonAdapter?.setData(totalPlayList)
        lessonAdapter?.notifyDataSetChanged()
    }

    fun smoothScrollToPosition(index: Int) {
        // An index of -1 means no current lesson, so neither the selection nor the scroll position
        // changes.
        if (index != -1) {
            lessonAdapter?.updateSelectPos(index)
            findViewById<RecyclerView>(R.id.rv)?.smoothScrollToPosition(index)
        }
    }

    fun getPlayListData(): List<CourseSource?>? {
        return lessonAdapter?.totalPlayList
    }

    fun updateItemPlayComplete(index: Int) {
        // Rebinds only the row at index, so only that item reflects its new completion state.
        lessonAdapter?.notifyItemChanged(index)
    }
}
