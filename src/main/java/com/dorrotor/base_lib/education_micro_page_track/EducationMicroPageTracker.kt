/*
 * Tracks which channel code each native page was entered with, after the code arrives from web
 * content. A code comes in through handleH5ToNativeParams or setChannelCode and waits as
 * channelCode. The next page create or resume within TIME_GAP binds it to that page key in
 * trackList and makes it currentCode. Resuming a page with no pending code restores the code last
 * bound to it, and trackOnDestroy drops a page's binding together with all later ones. currentCode
 * is written into a WebView's sessionStorage and appended to shared URLs, and the code pending
 * when SPECIAL_ACTIVITY_NAME is created is bound on the next page create instead.
 */
package com.dorrotor.base_lib.education_micro_page_track

import android.os.Build

import com.dorrotor.base_lib.utils.AliOssPhotoUtils
import com.dorrotor.base_lib.utils.nlog.NLog
import com.tencent.smtt.sdk.WebView

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONObject

/**
 * @Description 广告code统计
 */
object EducationMicroPageTracker {

    /**
     * Pending code from setChannelCode. It is cleared once bound to a page, or when found older
     * than TIME_GAP.
     */
    private var channelCode: String? = null
    /**
     * Code of the page most recently bound or resumed. getNewestChannelCode, the sessionStorage
     * export and handleUrlParamWhenShare all read this, never the pending code.
     */
    private var currentCode: String? = null
    /**
     * Bindings in insertion order. Each bean's index is the list size when it was added, and
     * trackOnDestroy compares that index with the position it finds.
     */
    private val trackList = CopyOnWriteArrayList<EducationMicroPageTrackerBean>()

    const val params_key = "channelCodeMall"

    private const val SPECIAL_ACTIVITY_NAME = "com.dorrotor.base_lib.route.SpecialRouteHandleActivity"
    /**
     * Milliseconds a pending code stays valid. If it is set at t=1000, a create at t=1400 gives
     * past=400 and binds it; at t=1600, past=600 and the code is discarded.
     */
    private const val TIME_GAP = 500L

    private var lastSetMills = 0L
    /**
     * True after the routing activity was created with a pending code. The next create of any page
     * then takes that code.
     */
    private var addInNextCreate = false

    /**
     * 记录最后一次绑定的code
     */
    fun setChannelCode(code: String?) {
        // Blank codes are ignored, so they neither overwrite a pending code nor restart its timer.
        if (!code.isNullOrBlank()) {
            channelCode = code
            lastSetMills = System.currentTimeMillis()
        }
    }

    //进入/回退页面走到这里
    fun trackOnCreateOrResume(pageKey: String?, isResume: Boolean = false) {
        try {
            NLog.info("zxm", "trackOn${if (isResume) "Resume" else "Create"}  pageKey=$pageKey" +
                    "  channelCode=$channelCode" +
                    " 绑定数据=$trackList")

            // With no pending code, only a resume can change currentCode, by looking up the page's
            // earlier binding.
            if (channelCode.isNullOrBlank()) {
                updateCurrentCodeOnResume(pageKey, isResume)
                return
            }
            if (pageKey.isNullOrBlank()) {
                return
            }

            val past = System.currentTimeMillis() - lastSetMills
            // The wait for the page that follows the routing activity is exempt from the timeout.
            if (past > TIME_GAP && !addInNextCreate) {
                NLog.info("zxm", "超过时间间隔 past=$past")
                channelCode = null
                return
            }

            // A resume of another page while waiting means the intermediate page opened nothing.
            if (addInNextCreate && isResume && !pageKey.contains(SPECIAL_ACTIVITY_NAME)) {
                addInNextCreate = false
                channelCode = null
                lastResumePageKey = null
                updateCurrentCodeOnResume(pageKey, isResume)
                return
            }

            // currentCode switches as soon as a pending code is accepted, even when the page is
            // the routing activity itself.
            currentCode = channelCode

            //对特例做处理：中间页创建后，在下一次onCreate时绑定
            if (pageKey.contains(SPECIAL_ACTIVITY_NAME) && !isResume) {
                addInNextCreate = true
                return
            }
            // A create binds the waiting code. A resume reaching here can only be the routing
            // activity's own, because other resumes were handled above, and it is ignored.
            if (addInNextCreate) {
                if (!isResume) {
                    trackList.add(
                        EducationMicroPageTrackerBean(
                            pageKey,
                            channelCode,
                            trackList.size
                        )
                    )
                    channelCode = null
                    addInNextCreate = false
                }
                return
            }

            //进入页面时绑定
            if (isResume) {
                trackOnDestroy(pageKey, false)
            }
            trackList.add(
                EducationMicroPageTrackerBean(
                    pageKey,
                    channelCode,
                    trackList.size
                )
            )
            channelCode = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 回退执行onResume时，此时的currentCode是上一code，需更新为该页面绑定的code
     */
    private var lastResumePageKey: String? = null
    /**
     * Repeated resumes of the same page key are ignored. Otherwise the newest binding for the
     * page, searched from the end, restores currentCode, and a page with no binding leaves
     * currentCode unchanged.
     */
    private fun updateCurrentCodeOnResume(pageKey: String?, isResume: Boolean) {
        if (!isResume) {
            return
        }
        try {
            if (pageKey.isNullOrBlank()) {
                return
            }
            //过滤部分大场景下onResume多次执行时
            if (pageKey == lastResumePageKey) {
                return
            }
            // Recorded before the empty check, so a resume that finds nothing still suppresses the
            // next identical resume.
            lastResumePageKey = pageKey

            if (trackList.isEmpty()) {
                return
            }
            val index = trackList.indexOfLast { it.pageKey == pageKey }
            if (index != -1) {
                val bean = trackList[index]
                currentCode = bean.code
                NLog.info("zxm", "onResume code更新=$currentCode   pageKey=$pageKey")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //页面退出集合删除相关元素   销毁到此页面前一个
    fun trackOnDestroy(pageKey: String?, showLog: Boolean = true) {
        try {
            if (pageKey.isNullOrBlank()) {
                return
            }
            //中间页不处理
            if (pageKey.contains(SPECIAL_ACTIVITY_NAME)) {
                return
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }

        try {
            if (showLog) {
                NLog.info("zxm", "trackOnDestroy  pageKey=$pageKey  channelCode=$channelCode" +
                        "  绑定数据=$trackList")
            }

            if (trackList.isEmpty()) {
                return
            }

            //删除该页面及之后绑定的数据
            val index = trackList.indexOfLast { it.pageKey == pageKey }
            if (index != -1) {
                trackList.removeAll { it.index >= index }
            }

            if (showLog) {
                NLog.info("zxm", "trackOnDestroyEnd  pageKey=$pageKey  channelCode=$channelCode" +
                        "  绑定数据=$trackList")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //JS设置sessionStorage数据
    fun setEducationCodeTrackerSessionStorage(webView: WebView?) {
        if (webView == null) {
            return
        }
        try {
            // Exports the code of the current page, not the pending one.
            val newestChannelCode = getNewestChannelCode()
            if (newestChannelCode.isNullOrBlank()) {
                return
            }
            //转义后再拼入JS字符串
            val safeCode = newestChannelCode
                    .replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r")
            // Backslashes are escaped first so the backslashes added for quotes and line breaks
            // are not doubled again. The code can then sit inside the single-quoted JS literal.
            // Older platform versions run the script as a javascript: URL instead of through
            // evaluateJavascript.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                val msg = String.format("window.sessionStorage.setItem('%s','%s')", params_key, safeCode)
                webView.evaluateJavascript(msg, null)
            } else {
                val msg = String.format(
                        "javascript:(function(){window.sessionStorage.setItem('%s','%s') })()",
                        params_key, safeCode
                )
                webView.loadUrl(msg)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //取mall传递给Android的code
    fun handleH5ToNativeParams(json: JSONObject?) {
        try {
            // The params field is itself a JSON string. A missing field yields an empty string,
            // whose parsing throws and is caught. A missing key yields a blank code that
            // setChannelCode ignores.
            json?.optString("params")?.apply {
                val code = JSONObject(this).optString(params_key)
                setChannelCode(code)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun getNewestChannelCode() = currentCode

    //分享中的url处理，将其中的code放入
    fun handleUrlParamWhenShare(url: String?): String? {
        try {
            if (url.isNullOrBlank()) {
                return url
            }
            if (currentCode.isNullOrBlank()) {
                return url
            }

            // With code X, /p becomes /p?channelCodeMall=X and /p?a=1 becomes
            // /p?a=1&channelCodeMall=X. A URL whose text already contains the key anywhere is
            // handed to AliOssPhotoUtils.replace instead.
            val newUrl = when {
                url.contains(params_key) -> {
                    AliOssPhotoUtils.replace(url, params_key, currentCode)
                }
                url.contains("?") -> {
                    "$url&$params_key=$currentCode"
                }
                else -> {
                    "$url?$params_key=$currentCode"
                }
            }

            return newUrl
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Any exception returns the URL unchanged.
        return url
    }
}
