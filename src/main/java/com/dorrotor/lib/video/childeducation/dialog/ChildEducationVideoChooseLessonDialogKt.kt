/*
 * Supplies helpers for the lesson dialog: a lookup of tag styles by course tag text, and tracking
 * calls built on Tracker and YieldNodeBean. Each tracking helper fills a builder or bean from its
 * arguments and hands it off at once, with no shared state beyond the constant tag map.
 */
@file:JvmName("ChildEducationVideoChooseLessonDialogKt")

package com.dorrotor.lib.video.childeducation.dialog

import android.graphics.Color

import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppPageViewBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean
import com.dorrotor.base_lib.yieldtrace.YieldNodeBean
import com.dorrotor.lib.audioplayer.R

/**
 * Keys are exact tag texts. Several of them map to the same blue color and drawable, so only the
 * first four tags have distinct styles.
 */
private val CHILD_EDUCATION_COURSE_TAG_MAP = hashMapOf(
    "阿禾育儿课" to ChildEducationCourseTagBgItem(Color.parseColor("#FF8E76"), R.drawable.child_education_tag_bg_orange),
    "亲子阅读课" to ChildEducationCourseTagBgItem(Color.parseColor("#89D27F"), R.drawable.child_education_tag_bg_green),
    "音乐课" to ChildEducationCourseTagBgItem(Color.parseColor("#F7B500"), R.drawable.child_education_tag_bg_yellow),
    "运动课" to ChildEducationCourseTagBgItem(Color.parseColor("#51C1EB"), R.drawable.child_education_tag_bg_blue),
    "健康课" to ChildEducationCourseTagBgItem(Color.parseColor("#51C1EB"), R.drawable.child_education_tag_bg_blue),
    "感官课" to ChildEducationCourseTagBgItem(Color.parseColor("#51C1EB"), R.drawable.child_education_tag_bg_blue),
    "思维课" to ChildEducationCourseTagBgItem(Color.parseColor("#51C1EB"), R.drawable.child_education_tag_bg_blue),
    "社会课" to ChildEducationCourseTagBgItem(Color.parseColor("#51C1EB"), R.drawable.child_education_tag_bg_blue)
)

fun getChildEducationCourseTagBgItem(tagText: String?): ChildEducationCourseTagBgItem? {
    // A null tag or any text not listed returns null, so callers must handle a missing style.
    return CHILD_EDUCATION_COURSE_TAG_MAP[tagText]
}

/**
 * Optional fields left at their defaults are passed to the builder as null.
 */
fun popupView(
    position: String?,
    type: String?,
    elementName: String? = null,
    pageTitle: String? = null,
    adLink: String? = null,
    microPageId: String? = null,
    adId: String? = null
) {
    Tracker.App.popupView(
        CommonPopupViewBean.Builder()
            .popupPosition(position)
            .popupType(type)
            .elementName(elementName)
            .pageTitle(pageTitle)
            .adLink(adLink)
            .microPageId(microPageId)
            .adId(adId)
    )
}

/**
 * Same fields as popupView, except that elementName has no default and must be passed explicitly,
 * even if null.
 */
fun popupClick(
    position: String?,
    type: String?,
    elementName: String?,
    pageTitle: String? = null,
    adLink: String? = null,
    microPageId: String? = null,
    adId: String? = null
) {
    Tracker.App.popupClick(
        CommonPopupClickBean.Builder()
            .popupPosition(position)
            .popupType(type)
            .elementName(elementName)
            .pageTitle(pageTitle)
            .adLink(adLink)
            .microPageId(microPageId)
            .adId(adId)
    )
}

fun pageView(pageTitle: String, pageName: String, payLessionsStatus: String?) {
    Tracker.App.appPageView(
        CommonAppPageViewBean.Builder()
            .pageTitle(pageTitle)
            .pageName(pageName)
            .payLessionsStatus(payLessionsStatus)
    )
}
/**
 * When hasBuy is true, the fixed purchased label is returned and count is ignored. Otherwise a
 * null count counts as 1, so count 1 or null yields the 已 variant, and count 0 or below yields the
 * 未 variant.
 */
fun getPayLessionsStatus(hasBuy: Boolean, count: Int? = 1): String {
    return if (hasBuy) {
        "新早教_已购"
    } else {
        "新早教_未购_${if ((count ?: 1) > 0) "已" else "未"}领体验课"
    }
}

fun recordChildEducation(pageName1: String, leaveType: String) {
    // pageType is fixed, while pageName and nodeName come from the caller. The timestamp is taken
    // at the moment record is called.
    val yieldNodeBean = YieldNodeBean()
    yieldNodeBean.pageType = "商品详情页"
    yieldNodeBean.pageName = pageName1
    yieldNodeBean.nodeName = leaveType
    yieldNodeBean.t = System.currentTimeMillis()
    yieldNodeBean.record()
}
