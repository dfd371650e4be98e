/*
 * Opens share dialogs for a baike detail node, a post and a link. Each public entry point first
 * downloads a cover bitmap through RxHelper.downloadBitmap. Its success callback then opens the
 * matching dialog, but only when isFinished is false for the context. Download errors are only
 * printed. The detail flow keeps its dialog in shareDialog so that its listener can dismiss it and
 * its dismiss listener can clear it. The post flow hands the bitmap to an ISeriesService looked up
 * through ARouter. The link flow builds a ShareDialog directly.
 */
package com.ralvavan.android.flutterx.channel.share

import android.app.Activity
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.constant.SharePosterParams
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes
import com.dorrotor.base_lib.service.ISeriesService
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.NetworkUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.dorrotor.base_lib.widget.share.ShareDialog
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams
import com.ralvavan.android.flutterx.R
import com.ralvavan.android.flutterx.channel.bean.ShareLinkParamsF
import com.ralvavan.android.flutterx.channel.bean.SharePostParamsF

object FlutterShare {

    /**
     * Only the detail flow writes this; on dismissal it is cleared only if it still points at that
     * same dialog.
     */
    var shareDialog: Dialog? = null

    fun shareYuerBaikeDetail(context: Context, detail: NodeDetailRes) {
        // A null or empty frontCover falls back to an android.resource URI built from the
        // base_wiki_share drawable's package, type and entry names, so both cases go through the
        // same download call.
        val bitmapUrl =
            if (detail.frontCover.isNullOrEmpty()) {
                val resources = context.resources
                val uri: Uri = Uri.parse(
                    ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + resources.getResourcePackageName(R.drawable.base_wiki_share)
                            + "/" + resources.getResourceTypeName(R.drawable.base_wiki_share) + "/" +
                            resources.getResourceEntryName(R.drawable.base_wiki_share)
                )
                uri.toString()
            } else {
                detail.frontCover
            }
        // In integer arithmetic 90 * 5 / 3 is 150, and that value is passed as downloadBitmap's
        // second argument; the other two flows pass the same expression.
        RxHelper.downloadBitmap(
            bitmapUrl, 90 * 5 / 3
        ).subscribe(
            {
                if (!isFinished(context)) {
                    openYuerBaikeDetailShareDialog(context, detail, it)
                }
            }
        ) {
            // On a failed download nothing is shown and the caller gets no signal beyond the
            // printed stack trace.
            it.printStackTrace()
        }
    }

    private fun openYuerBaikeDetailShareDialog(
        context: Context,
        nodeDetailRes: NodeDetailRes,
        bitmap: Bitmap
    ) {
        // Node id 42 gives the app host followed by parentingChannel/baike/detailV2/42.
        val shareUrl = AppUrlAddress.getAppHostUrl() + "parentingChannel/baike/detailV2/" +
                nodeDetailRes.nodeId
        // The cast needs an Activity context; any other Context throws ClassCastException here,
        // after the download has already succeeded. An empty subTitle is replaced by a fixed
        // description.
        shareDialog = ShareDialog.Builder(context as Activity)
            .setShareItems(
                "wxSession",
                "wxTimeline",
                "copyLink"
            )
            .setShareLinkParams(
                ShareLinkParams(
                    nodeDetailRes.title,
                    if (nodeDetailRes.subTitle.isEmpty()) "成长树育儿" else nodeDetailRes.subTitle,
                    shareUrl,
                    bitmap
                )
            )
            .setShareListener(object : ShareDialog.SimpleShareListener() {

                // Copying a link is tracked here with a fixed method label, while the other
                // methods are tracked in startShare.
                override fun onCopyLink(shareLink: String?) {
                    super.onCopyLink(shareLink)
                    Tracker.Share.shareCommodity(
                        CommonShareBean.Builder()
                            .columnName("知识百科")
                            .shareMethod("复制链接")
                            .position("知识百科详情页")
                            .businessLine("免费知识")
                            .shareUrl(shareLink)
                            .build()
                    )
                }

                override fun startShare(shareMethod: String, shareLink: String) {
                    // The poster method label is skipped when tracking, while every other method
                    // is sent with its own label.
                    if ("分享海报" != shareMethod) {
                        Tracker.Share.shareCommodity(
                            CommonShareBean.Builder()
                                .columnName("知识百科")
                                .shareMethod(shareMethod)
                                .position("知识百科详情页")
                                .businessLine("免费知识")
                                .shareUrl(shareLink)
                                .build()
                        )
                    }
                    // Dismissing fires the dismiss listener set below, which clears shareDialog.
                    shareDialog?.dismiss()
                }

                override fun sharePostCover(shareLink: String) {
                    super.sharePostCover(shareLink)
                    // Without a network connection the poster screen is not opened, and only a
                    // toast is shown.
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        val sharePosterParams = SharePosterParams()
                        sharePosterParams.title = nodeDetailRes.title
                        sharePosterParams.desc = nodeDetailRes.introduction
                        sharePosterParams.link = shareUrl
                        // This is the raw frontCover, which may be empty, not the drawable
                        // fallback used for the dialog thumbnail.
                        sharePosterParams.imgUrl = nodeDetailRes.frontCover
                        sharePosterParams.isShowKnowledgePrice = false
                        sharePosterParams.sharePosition = "知识百科详情页"
                        sharePosterParams.shareType = 6
                        ARouterEx.Base.skipToSharePosterActivity(sharePosterParams, false)
                            .navigation()
                    } else {
                        ToastUtils.toast("网络异常")
                    }
                }
            })
            .build()
        // The local copy lets the listener compare identity, so if a newer detail dialog has
        // replaced shareDialog before this one closes, the newer reference is kept.
        val dialog = shareDialog
        dialog?.setOnDismissListener {
            if (shareDialog === dialog) {
                shareDialog = null
            }
        }
        shareDialog?.show()
    }


    /**
     * A null postF does nothing. Otherwise postCover is downloaded, and the dialog opens once the
     * download succeeds on a context that is not finished.
     */
    fun sharePost(context: Context, postF: SharePostParamsF?) {
        if (postF != null) {
            RxHelper.downloadBitmap(
                postF.postCover, 90 * 5 / 3
            ).subscribe(
                {
                    if (!isFinished(context)) {
                        openSharePostDialog(context, postF, it)
                    }
                }
            ) {
                it.printStackTrace()
            }
        }
    }

    private fun openSharePostDialog(
        context: Context,
        sharePostParamsF: SharePostParamsF,
        bitmap: Bitmap
    ) {
        // Post id 7 gives the app host followed by app/postshare/7.
        val link = AppUrlAddress.getAppHostUrl() + "app/postshare/" + sharePostParamsF.postId
        val title = sharePostParamsF.postTitle
        val content = sharePostParamsF.postContent

        var shareTitle: String? = title
        // TextUtils.isEmpty is true for both null and zero-length titles, so either one takes the
        // fixed share title.
        if (TextUtils.isEmpty(title)) {
            shareTitle = "来自成长树的分享"
        }
        // If ARouter finds no ISeriesService, nothing is shown and the downloaded bitmap is
        // dropped.
        val service = ARouter.getInstance().navigation(ISeriesService::class.java)
        if (service != null) {
            val trackParams = sharePostParamsF.trackParams
            // Missing track params turn each tracking field into an empty string before the call.
            val businessLine = trackParams?.business_line ?: ""
            val columnName = trackParams?.column_name ?: ""
            val position = trackParams?.position ?: ""
            service.showShareDialog(
                context,
                link,
                shareTitle,
                content,
                bitmap,
                businessLine,
                columnName,
                position
            )
        }
    }

    private fun openSharePostCover(sharePostParams: SharePostParamsF?) {
        if (sharePostParams == null) {
            return
        }
        // Content longer than 50 characters keeps only its first 50, so a 120-character text keeps
        // characters 0 to 49; null or shorter content passes unchanged.
        var content: String? = sharePostParams.postContent
        if (content != null && content.length > 50) {
            content = content.substring(0, 50)
        }
        // A null postId or authorId is passed as 0.
        ARouterEx.Post.skipToPostResultActivity(
            sharePostParams.postTitle,
            content,
            sharePostParams.postCover,
            sharePostParams.postId?.toLong() ?: 0,
            sharePostParams.authorId?.toLong() ?: 0,
            2
        ).navigation()
    }


    /**
     * This follows the same download-then-open path as sharePost, using thumbUrl as the cover, and
     * a null linkF does nothing.
     */
    fun shareLink(context: Context, linkF: ShareLinkParamsF?) {
        if (linkF != null) {
            RxHelper.downloadBitmap(
                linkF.thumbUrl, 90 * 5 / 3
            ).subscribe(
                {
                    if (!isFinished(context)) {
                        openShareLinkDialog(context, linkF, it)
                    }
                }
            ) {
                it.printStackTrace()
            }
        }
    }

    private fun openShareLinkDialog(
        context: Context,
        shareLinkParamsF: ShareLinkParamsF,
        bitmap: Bitmap
    ) {
        val link = shareLinkParamsF.link
        val title = shareLinkParamsF.title
        val description = shareLinkParamsF.description

        var shareTitle: String? = title
        // A null or zero-length title takes the same fixed share title as the post flow.
        if (TextUtils.isEmpty(title)) {
            shareTitle = "来自成长树的分享"
        }
        // This dialog is not stored in shareDialog, so the detail flow's dismiss handling does not
        // apply to it.
        ShareDialog.Builder(context as Activity)
            .setShareItems(
                "wxSession",
                "wxTimeline",
                "copyLink"
            )
            .setShareLinkParams(
                ShareLinkParams(
                    shareTitle,
                    description,
                    link,
                    bitmap
                )
            )
            .setShareListener(object : ShareDialog.SimpleShareListener() {
                override fun startShare(shareMethod: String, shareLink: String) {
                }

                override fun sharePostCover(shareLink: String) {
                }
            })
            .build().show()
    }

    /** A cover that arrives after its Activity finished shows no dialog on it. */
    private fun isFinished(context: Context) =
        context is Activity && (context.isFinishing || context.isDestroyed)
}
