/*
 * Builds ARouter postcards that open Flutter-hosted pages. Each public method composes an
 * initialRoute string under the host scheme with query parameters, then hands it to a private
 * builder. The builder picks a native route path and attaches the route as the "initialRoute"
 * extra. Callers get back an unsent Postcard and must navigate it themselves. Series-course routes
 * also carry a background music resource id extra, which defaults to -1.
 */
package com.dorrotor.base_lib.utils

import android.net.Uri
import android.os.Build
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

object ARouterF {

    const val host = "nico://flutter.page"

    fun skipToYuerbaikeCategory(categoryId: Long): Postcard {
        val initialRoute = "${host}/yuerbaike_category?categoryId=$categoryId"
        return skipToCommonActivity(initialRoute)
    }

    fun skipToYuerbaikeDetail(nodeId: Long): Postcard {
        val initialRoute = "${host}/yuerbaike_detail?nodeId=$nodeId"
        return skipToCommonActivity(initialRoute)
    }

    /**
     * The "art_boxes" symbol switches the path to the gallery page, and any other symbol uses the
     * post list. For example, bizType 2, bizSymbol "x" and courseId 7 give a route ending
     * "/seriesCourse/post_list?bizType=2&bizSymbol=x&courseId=7".
     */
    fun skipToSeriesPostList(bizType: Int, bizSymbol: String, courseId: Long, bgMusicResId: Int = -1): Postcard {
        val initialRoute =
            "$host${if (bizSymbol == "art_boxes") "/seriesCourse/baby_gallery" else "/seriesCourse/post_list"}?bizType=${bizType}&bizSymbol=${bizSymbol}&courseId=${courseId}"
        return skipToSeriesCourseLandScapeActivity(initialRoute, bgMusicResId)
    }

    fun skipToSeriesMyworks(
        from: Int,
        bizType: Int,
        bizSymbol: String,
        courseId: Long,
        subItemId: Long = -1,
        publishPostId: Long = -1,
        phaseCourseId: Long = -1,
        relaId: Long = -1,
        publishPostCover: String? = null,
        bgMusicResId: Int = -1
    ): Postcard {
        var initialRoute =
            "$host${if (bizSymbol == "art_boxes") "/seriesCourse/my_paintings" else "/seriesCourse/my_works"}?bizType=${bizType}&bizSymbol=${bizSymbol}&courseId=${courseId}&themeId=${subItemId}"
        // The from value selects the extra parameters: 2 adds phaseCourseId, 3 adds the publish
        // details, and 1 or any unknown value adds only from=1.
        initialRoute = when (from) {
            1 -> {
                "${initialRoute}&from=1"
            }

            2 -> {
                "$initialRoute&from=2&phaseCourseId=$phaseCourseId"
            }

            3 -> {
                // The cover is Uri-encoded so that characters such as "/" or "&" cannot break the
                // query string. A null or blank cover leaves the parameter out entirely.
                initialRoute + "&from=3&publishPostId=${publishPostId}&phaseCourseId=${phaseCourseId}&relaId=${relaId}${if (publishPostCover.isNullOrBlank()) "" else "&publishPostCover=${Uri.encode(publishPostCover)}"}"
            }

            else -> {
                "${initialRoute}&from=1"
            }
        }

        return skipToSeriesCourseLandScapeActivity(initialRoute, bgMusicResId)
    }

    fun skipToSeriesPostDetail(postId: Long): Postcard {
        val initialRoute = "$host/seriesCourse/post_detail?postId=$postId"
        //android 28 及以下按当前横竖屏选择中转页
        val key = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (ScreenUtils.isLandscape()) "/flutterX/landscape_transit_v28low1" else "/flutterX/landscape_transit_v28low2"
        } else {
            "/flutterX/landscape_transit"
        }
        // Post detail goes through its own transit page instead of the series-course builder, so
        // no music extra is attached.
        val postcard = ARouter.getInstance().build(key)
            .withString("initialRoute", initialRoute)
        return postcard
    }

    fun skipToNicoboxSetting(): Postcard {
        val initialRoute = "${host}/setting/main"
        return skipToCommonActivity(initialRoute)
    }

    fun skipToDebugToolsPage(): Postcard {
        val initialRoute = "${host}/mine/debug"
        return skipToCommonActivity(initialRoute)
    }

    private fun skipToCommonActivity(initialRoute: String, isLandscape: Boolean = false): Postcard {
        // No caller in this object passes isLandscape, so every route built here uses the common
        // path.
        val key = if (isLandscape) "/flutterX/landscape" else "/flutterX/common"
        val postcard = ARouter.getInstance().build(key)
            .withString("initialRoute", initialRoute)
        return postcard
    }

    private fun skipToSeriesCourseLandScapeActivity(
        initialRoute: String,
        bgMusicResId: Int = -1
    ): Postcard {
        // The "bg_music_res_id" key matches SeriesCourseMusicUtils.BG_MUSIC_RES_ID, which lets the
        // opened page know which background track to play.
        val postcard = ARouter.getInstance().build("/flutterX/seriesCourse/landscape")
            .withString("initialRoute", initialRoute).withInt("bg_music_res_id", bgMusicResId)
        return postcard
    }

}
