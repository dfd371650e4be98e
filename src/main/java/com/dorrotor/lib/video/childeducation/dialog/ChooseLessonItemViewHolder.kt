/*
 * Holds the views of one lesson row in the choose-lesson dialog, looked up once when the holder is
 * created so the adapter can bind them without searching again.
 */
package com.dorrotor.lib.video.childeducation.dialog

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorrotor.base_lib.widget.image.RatioCornerImageView
import com.dorrotor.lib.audioplayer.R

/**
 * 选择课程弹窗  课程item
 */
class ChooseLessonItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * 封面
     */
    var ivCourse: RatioCornerImageView
    /**
     * 封面描边
     */
    var ivStroke: RatioCornerImageView
    /**
     * tag
     */
    var tvTag: TextView
    /**
     * 课程名称
     */
    var tvCourseName: TextView
    /**
     * 副标题
     */
    var tvSubTitle: TextView
    /**
     * 加锁
     */
    var ivLock: ImageView
    /**
     * 已学
     */
    var ivLearned: View

    /**
     * Each lookup is asserted non-null, so a layout missing any of these ids fails right here with
     * a NullPointerException. The learned mark is looked up as a FrameLayout but kept only as a
     * View.
     */
    init {
        ivCourse = itemView.findViewById(R.id.iv_course)!!
        ivStroke = itemView.findViewById(R.id.iv_stroke)!!
        tvTag = itemView.findViewById(R.id.tv_tag)!!
        tvCourseName = itemView.findViewById(R.id.tv_course_name)!!
        tvSubTitle = itemView.findViewById(R.id.tv_sub_title)!!
        ivLock = itemView.findViewById(R.id.iv_lock)!!
        ivLearned = itemView.findViewById<FrameLayout>(R.id.iv_learned)!!
    }
}
