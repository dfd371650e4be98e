package com.dorrotor.base_lib.utils

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.constant.SharePosterParams

/**
 * Postcards of the app's native routes; the caller navigates with them.
 */
object ARouterEx {

    object Login {
        fun skipToBindPhonePage(from: String): Postcard =
            ARouter.getInstance().build("/login/bindPhone").withString("from", from)
    }

    object Base {
        fun skipToSharePosterActivity(params: SharePosterParams, isLandscape: Boolean): Postcard =
            ARouter.getInstance().build("/base/sharePoster")
                .withSerializable("sharePosterParams", params)
                .withBoolean("isLandscape", isLandscape)
    }

    object Post {
        fun skipToPostResultActivity(
            title: String?, content: String?, cover: String?, postId: Long, authorId: Long, from: Int
        ): Postcard = ARouter.getInstance().build("/post/result")
            .withString("title", title).withString("content", content).withString("cover", cover)
            .withLong("postId", postId).withLong("authorId", authorId).withInt("from", from)
    }
}
