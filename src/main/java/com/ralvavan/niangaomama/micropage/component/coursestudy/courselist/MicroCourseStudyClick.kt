/*
 * Decides where a tap on a purchased or recently studied course item leads. courseLink returns a
 * URL string: the item's own linkURL when it has one, otherwise a URL built from bizType and
 * courseId, or an empty string for unknown types. handleItemClick navigates directly instead,
 * choosing a router page or an H5 link by bizType. For types 13 and 14 it also checks whether the
 * item is a LatestPurchaseRes or StudyRecentlyRes list bean. Both live in the companion object and
 * keep no state, so they can be called in any order.
 */
package com.ralvavan.niangaomama.micropage.component.coursestudy.courselist

import android.content.Context
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.res.purchased.ICourseItemBean
import com.dorrotor.base_lib.net.res.purchased.LatestPurchaseRes
import com.dorrotor.base_lib.net.res.purchased.StudyRecentlyRes
import com.dorrotor.base_lib.utils.ARouterEx

class MicroCourseStudyClick {

    companion object {
        // Without a link of its own, the H5 link is built from the bizType
        fun courseLink(listBean: ICourseItemBean?): String {
            // A null listBean also takes this branch, with courseId 0 and bizType null, so it ends
            // in the else arm and returns "". A blank but non-empty linkURL such as " " skips the
            // branch and is returned unchanged.
            if (listBean?.linkURL.isNullOrEmpty()) {
                var courseId = listBean?.courseId ?: 0L
                when (listBean?.bizType) {
                    1 -> return  AppUrlAddress.getKnowledgeH5Url(courseId)
                    3 -> return AppUrlAddress.getAppHostUrl() + "education/zaojiaoindex"
                    4 -> return AppUrlAddress.getAppHostUrl() + "payContentDetail?courseId=$courseId"
                    13 -> return AppUrlAddress.getAppHostUrl() + "seriesCourse/home/$courseId"
                    14 -> return AppUrlAddress.getChildEducationStudyUrl(courseId)
                    // The current time in milliseconds goes into the query, e.g.
                    // "...?scene=modeSelectionScene&time=<millis>&courseId=7" for courseId 7.
                    8 -> return AppUrlAddress.getWebGameHosUrl() + "?scene=modeSelectionScene&time=" + System.currentTimeMillis() + "&courseId=$courseId"
                    // The id follows "?" with no parameter name, so courseId 42 gives "detail?42".
                    9 -> return AppUrlAddress.getCellHost() + "detail?$courseId"
                    10 -> return AppUrlAddress.Gendu.getReadAfterDetailShareUrl(courseId)
                    else -> return ""
                }
            }
            // Reached only when linkURL is non-empty, so the elvis fallback does not apply here.
            return listBean?.linkURL ?: ""
        }

        fun handleItemClick(context: Context?, listBean: ICourseItemBean?) {
            if(listBean == null) {
                return
            }
            // A null bizType returns at once, and an unlisted bizType hits the empty else arm, so
            // neither navigates.
            when (listBean?.bizType ?: return) {
                //课程
                1 -> {
                    //专栏
                    var courseType = listBean?.courseType ?: -1
                    // courseType 2 opens the column page and returns before the course page route.
                    // Any other value, including the -1 default, goes to skipToCoursePage.
                    if (courseType == 2) {
                        ARouterEx.Content.skipToColumnPage(listBean?.courseId ?: -1).navigation()
                        return
                    }
                    // Each missing field is passed as -1, and the relation id comes from the
                    // bean's buildRelationId().
                    ARouterEx.Content.skipToCoursePage(courseType,
                          listBean?.sourceType ?: -1,
                          listBean?.courseId ?: -1,
                          listBean?.buildRelationId() ?: -1, "")
                        .navigation()
                }
                //胎教
                3 -> {
                    ARouterEx.Learn.skipToLearnHomeTransit("").navigation(context)
                }
                //心理课
                4 -> {
                    // Types 4, 8 and 10 require a non-null courseId. A null courseId throws a
                    // NullPointerException at the !! before any navigation.
                    val courseId = listBean?.courseId!!
                    ARouterEx.Math.skipToLoading(true, courseId).navigation(context)
                    return
                }
                //数学课
                8 -> {

                    val courseId = listBean?.courseId!!
                    ARouterEx.Math.skipToMathGameDetailActivity(courseId).navigation(context)
                }

                //童心说
                9 -> {
                    // Uses cellCourseLearnDomain rather than the "detail?" URL that courseLink
                    // builds for type 9.
                    H5LinkSkipper.newInstance().skip(listBean?.cellCourseLearnDomain)
                }
                //读后
                10 -> {
                    val courseId = listBean?.courseId!!
                    ARouterEx.Content.skipToReadAfterDetail(courseId).navigation(context)
                }

                //课程子系统
                13 -> {
                    // Only the two list bean types are handled. Any other ICourseItemBean with
                    // bizType 13 does nothing.
                    when (listBean) {
                        is LatestPurchaseRes.ListBean -> {
                            if (!listBean.linkURL.isNullOrBlank()) {
                                H5LinkSkipper.newInstance().skip(listBean.linkURL)
                            }else {
                                // skipMainLevel1 may return null, and navigation() runs only when
                                // it does not. A missing courseId is passed as -1.
                                ARouterEx.SeriesCourse.skipMainLevel1(listBean.courseId ?: -1, listBean.bizSymbol)?.navigation()
                            }
                        }
                        is StudyRecentlyRes.ListBean -> {
                            // Recent-study items route by seriesCourseId, not courseId, and never
                            // check a link first.
                            ARouterEx.SeriesCourse.skipMainLevel1(listBean.seriesCourseId, listBean.bizSymbol)?.navigation()
                        }

                    }
                }

                //早教课程h5
                14 -> {
                    // Type 14 only opens an H5 link. With a blank link neither branch navigates,
                    // and there is no router fallback.
                    when (listBean) {
                        is LatestPurchaseRes.ListBean -> {
                            if (!listBean.linkURL.isNullOrBlank()) {
                                H5LinkSkipper.newInstance().skip(listBean.linkURL)
                            }
                        }
                        is StudyRecentlyRes.ListBean -> {
                            if (!listBean.specialLinkURL.isNullOrBlank()) {
                                H5LinkSkipper.newInstance().skip(listBean.specialLinkURL)
                            }
                        }

                    }
                }

                else -> {}
            }
        }
    }
}
