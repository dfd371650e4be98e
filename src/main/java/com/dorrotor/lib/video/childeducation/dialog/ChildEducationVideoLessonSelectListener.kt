/*
 * Declares callbacks for a chosen lesson index and for showing the locked-course tip.
 */
package com.dorrotor.lib.video.childeducation.dialog

interface ChildEducationVideoLessonSelectListener {
    fun selectLesson(index: Int)

    fun showLockCourseTip()
}
