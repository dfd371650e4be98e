/*
 * Decides whether a privacy-agreement update dialog must be shown, and shows it as a
 * non-cancelable dialog whose text links to the user agreement and the privacy policy.
 * checkShowPrivacyDialog reads the app config and parses its agreement list. It then compares the
 * server version with the one stored in DBManager and, when needed, opens the dialog through
 * showPrivacyDialog. onCreate inflates the layout and then wires the linked text and the two
 * buttons. Agreeing stores the shown flags and the version, notifies the listener and dismisses;
 * disagreeing closes the app.
 */
package com.dorrotor.base_lib.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.gyf.barlibrary.ImmersionBar
import com.dorrotor.base_lib.R
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.database.DBManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.ActivityUtils
import com.dorrotor.base_lib.utils.AppUtils
import com.dorrotor.base_lib.utils.JSONUtils
import com.dorrotor.base_lib.utils.LoginUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class UserPrivacyDialog(
        val mContext: Context,
        val listener: OnAgreementAgreeListener?,
        val agreementVersion: Long
) : Dialog(mContext, R.style.UserPrivacyDialogStyle) {
    /**
     * Created only when the context is an Activity; it is destroyed and cleared when the dialog is
     * dismissed.
     */
    var immersionBar: ImmersionBar? = null
    /**
     * Time in milliseconds of the last accepted link click, shared by both links through
     * checkLastClick; it starts at 0 so the first click passes.
     */
    private var lastClick: Long = 0

    /**
     * onAgreementAgree runs after the user accepts, and onCheckNotShow runs when the config check
     * decides no dialog is needed.
     */
    interface OnAgreementAgreeListener {
        fun onAgreementAgree()

        fun onCheckNotShow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and initListener, because both look up its views
        // by id.
        setContentView(R.layout.base_layout_user_privacy_dialog)
        //点击空白处不能取消 Dialog 显示
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        initWindow()
        initView()
        initListener()
        // Failures in the status-bar setup are only printed, so the dialog still opens without it.
        try {
            if (mContext is Activity) {
                immersionBar = ImmersionBar.with(mContext as Activity?, this as Dialog?)
                immersionBar?.init()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        setOnDismissListener {
            immersionBar?.destroy()
            immersionBar = null
        }
    }

    /**
     * Returns true at most once per second. For example, after an accepted click at 1000 ms, a
     * click at 1500 ms is refused and one at 2000 ms passes, since 1000 is not below 1000. Only
     * accepted clicks move lastClick.
     */
    fun checkLastClick(): Boolean {
        val current = System.currentTimeMillis()
        if (current - lastClick < TimeUnit.SECONDS.toMillis(1)) {
            return false
        }
        lastClick = current
        return true
    }

    fun initView() {
        val privacyDialogTitle = SpannableString(
            "感谢您对年糕妈妈育儿一直以来的信任！我们依据最新的监管要求更新了" +
                    "《用户协议》和《隐私政策》" +
                    "，特向您说明如下：\n" +
                    "\n" +
                    "1、为向您提供交易和学习相关基本功能，我们会收集、使用必要的信息；\n" +
                    "\n" +
                    "2、为保障您的账号与使用安全，您需要授权我们获取您的设备权限，您有权拒绝或取消授权，取消后将不影响您继续使用我们提供的其他服务；\n" +
                    "\n" +
                    "3、我们会采取业界先进的安全措施保护您的信息安全；\n" +
                    "\n" +
                    "4、未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                    "\n" +
                    "5、您可以查询、更正、删除您的个人信息，我们也提供账号注销的渠道。"
        )

        // 206 为《隐私政策》之后说明文字的长度，6 为《隐私政策》的长度
        val lenStart = privacyDialogTitle.length - 206 - 6
        // Measuring from the end keeps the policy range right when earlier text changes length,
        // but any edit to the text after 《隐私政策》 needs a new tail length.
        val lenEnd = privacyDialogTitle.length - 206

        // Indices 32 to 38 (end exclusive) cover 《用户协议》, since 32 characters precede it and the
        // title is 6 long. Editing the text before it means changing these numbers in both the
        // color span and the click span.
        val color = Color.parseColor("#12B4C7")
        // 通过设置前景色，实现文本颜色变化
        privacyDialogTitle.setSpan(ForegroundColorSpan(color), 32, 38, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        privacyDialogTitle.setSpan(ForegroundColorSpan(color), lenStart, lenEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        // When the debounce passes, it tracks the click and opens the fixed agreement page in the
        // native web view.
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击事件
                if (checkLastClick()) {
                    Tracker.App.appElementClick(
                        CommonAppElementClickBean.Builder()
                            .elementName("用户协议")
                            .pageTitle("隐私协议更新提醒页")
                            .pageName("隐私协议更新提醒页")
                    )

                    ARouterEx.Base.skipToNativeWebviewActivity(
                        "https://m.agreement-host.example/app/agreement",
                        "用户协议"
                    ).navigation(mContext)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // 去除下划线
                ds.isUnderlineText = false
            }
        }
        // Works like the first link, but opens the address returned by
        // AppUrlAddress.getUserPrivacy().
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // 点击事件
                if (checkLastClick()) {
                    Tracker.App.appElementClick(
                        CommonAppElementClickBean.Builder()
                            .elementName("隐私政策")
                            .pageTitle("隐私协议更新提醒页")
                            .pageName("隐私协议更新提醒页")
                    )

                    ARouterEx.Base.skipToNativeWebviewActivity(
                        AppUrlAddress.getUserPrivacy(),
                        "隐私政策"
                    ).navigation(mContext)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // 去除下划线
                ds.isUnderlineText = false
            }
        }

        // The click spans use the same ranges as the color spans, so the colored text is exactly
        // the clickable text.
        privacyDialogTitle.setSpan(
            clickableSpan1,
            32,
            38,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        privacyDialogTitle.setSpan(
            clickableSpan2,
            lenStart,
            lenEnd,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // 使超链接生效
        val tvContent = findViewById<TextView>(R.id.tv_agreement)
        // Without LinkMovementMethod, taps are not delivered to the ClickableSpans.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = privacyDialogTitle
        // 去除超链接点击后的背景颜色
        tvContent.highlightColor = ContextCompat.getColor(mContext, R.color.base_transparent)
    }

    fun initListener() {
        // Agree stores both shown flags and the accepted agreementVersion, which
        // checkShowPrivacyDialog reads later. It then notifies the listener before dismissing.
        RxHelper.viewClick(findViewById<TextView>(R.id.tv_agree)) {
            Tracker.App.appElementClick(
                CommonAppElementClickBean.Builder()
                    .elementName("同意并开始使用")
                    .pageTitle("隐私协议更新提醒页")
                    .pageName("隐私协议更新提醒页")
            )

            // 缓存当前版本已经弹框记录
            DBManager.getInstance().save(USER_PRIVACY_HAS_SHOW_DIALOG, true)

            //用户点击版本展示过为true
            DBManager.getInstance().save(USER_PRIVACY_SHOW_ON_5_9_4, true)

            DBManager.getInstance()
                .save(USER_PRIVACY_AGREEMENT_UPDATE_VERSION, agreementVersion)
            listener?.onAgreementAgree()
            dismiss()
        }

        // Disagree makes no dismiss or listener call here; DisagreeClickConsumer tracks the click
        // and closes the app.
        RxHelper.viewClick(findViewById<TextView>(R.id.tv_disagree), DisagreeClickConsumer)
    }

    override fun show() {
        super.show()
        Tracker.App.APPPageView(
            "隐私协议更新提醒页",
            "隐私协议更新提醒页"
        )
    }

    private fun initWindow() {}

    companion object {
        const val USER_PRIVACY_AGREEMENT_UPDATE_VERSION =
            "user_privacy_agreement_update_version"

        const val USER_PRIVACY_HAS_SHOW_DIALOG = "user_privacy_has_show_dialog"
        /**
         * Saved together with USER_PRIVACY_HAS_SHOW_DIALOG on agree. checkAgreementAssign requires
         * it only when the installed version name is 5.9.4.
         */
        const val USER_PRIVACY_SHOW_ON_5_9_4 = "USER_PRIVACY_SHOW_ON_5_9_4"

        /**
         * 已经弹出过协议了。
         */
        fun checkAgreementAssign(): Boolean {
            //当前版本是5.9.4
            return if ("5.9.4" == AppUtils.getAppVersionName(BaseApplication.appContext)) {
                //之前弹出过
                DBManager.getInstance().getBoolean(USER_PRIVACY_HAS_SHOW_DIALOG) &&
                        //点击了同意并开始使用
                        DBManager.getInstance().getBoolean(USER_PRIVACY_SHOW_ON_5_9_4)
            } else {
                // On any other version name, the earlier-shown flag alone counts as agreement.
                DBManager.getInstance().getBoolean(USER_PRIVACY_HAS_SHOW_DIALOG)
            }
        }

        /**
         * 检测用户隐私协议是否更新，若更新则弹框
         */
        fun checkShowPrivacyDialog(mContext: Context, listener: OnAgreementAgreeListener?) {
            // Each early return calls onCheckNotShow, so the caller hears back when the config or
            // its agreement data is missing.
            val config = LoginUtils.getAppConfig()
            if (config == null) {
                listener?.onCheckNotShow()
                return
            }

            val content: String? = config.agreementConfig
            if (content.isNullOrEmpty()) {
                listener?.onCheckNotShow()
                return
            }

            // agreementConfig holds a JSON array of AgreeConfigItem; a null or empty result is
            // treated like missing config.
            val mAgreeConfigList = JSONUtils.parseArray(content, AgreeConfigItem::class.java)
            if (mAgreeConfigList.isNullOrEmpty()) {
                listener?.onCheckNotShow()
                return
            }

            // Picks the first non-null entry whose appName equals the fixed app name; bean may be
            // null.
            val bean = mAgreeConfigList.find { it != null && TextUtils.equals(it.appName, "年糕妈妈") }
            // Once agreement is recorded, the dialog opens again only for a newer server version
            // with isPop 1. For example, with a stored 3, a server 4 with isPop 1 opens it, while
            // a server 3, or isPop 0, calls onCheckNotShow.
            if (checkAgreementAssign()) {
                val localUpdateVersion =
                    DBManager.getInstance().getLong(USER_PRIVACY_AGREEMENT_UPDATE_VERSION)
                if (bean != null && bean.version > localUpdateVersion && bean.isPop == 1) {//服务端更新版本比本地版本号高，且IsPop为1时才弹窗
                    showPrivacyDialog(mContext, listener, bean.version)
                } else {
                    listener?.onCheckNotShow()
                }
            } else {
                // Without a recorded agreement, the dialog is requested whatever the version. It
                // carries the server version or, when no entry matched, today's date as a yyyyMMdd
                // number.
                showPrivacyDialog(
                    mContext,
                    listener,
                    bean?.version ?: formatToYYMMDD(System.currentTimeMillis())
                )
            }
        }

        /**
         * Turns a time into a yyyyMMdd number in the default time zone; for example, the 5th of
         * March of year Y gives Y*10000+305. It returns 0 if formatting or parsing fails.
         */
        private fun formatToYYMMDD(milliseconds: Long): Long {
            try {
                val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                val date = Date(milliseconds)
                val res = dateFormat.format(date)
                return res.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 0
        }

        /**
         * Opens the dialog on mContext, or on the top Activity if mContext is destroyed. When no
         * usable Activity exists, nothing is shown and the listener is not called.
         */
        private fun showPrivacyDialog(
            mContext: Context,
            listener: OnAgreementAgreeListener?,
            agreementVersion: Long
        ) {
            //如果当前页面被销毁了，则从栈顶寻找Activity
            if (ActivityUtils.isDestroy(mContext)) {
                val topActivity = ActivityUtils.getTopActivity()
                if (topActivity != null) {
                    if (ActivityUtils.isDestroy(topActivity)) {
                        return
                    }
                    UserPrivacyDialog(topActivity, listener, agreementVersion).show()
                }
            } else {
                UserPrivacyDialog(mContext, listener, agreementVersion).show()
            }
        }
    }
}
