/*
 * Hosts the main screen: on first creation it adds the micro-page fragment and makes startup wait
 * on the stored privacy agreement. If the user has not yet agreed, a two-button dialog asks for
 * consent. Agreeing saves the flag, runs the application's post-privacy setup, then continues.
 * Declining finishes the activity. After the check, it tracks the installation and fetches remote
 * config, and if the config allows, a guide dialog offers to open the market URL.
 */
package com.ralvavan.baike

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.base.rx.HttpRxObserver
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.dorrotor.base_lib.widget.DialogOnClickListener
import com.ralvavan.baike.config.BaikeApp
import com.ralvavan.baike.config.BaikeConfigMgr
import com.ralvavan.baike.track.TrackerSkipMarket
import io.reactivex.disposables.Disposable

class BaikeMainActivity:BaseActivity() {

    /**
     * Kept as a field so the click listener built inside showDialogAgreementPrivacy can dismiss
     * this same dialog; it is assigned after build and before show, so it is set by the time a
     * button is clicked.
     */
    var privacyDialog: BaikeNormalDialog? = null
    /**
     * Same role as privacyDialog for the guide dialog, which the right button passes to
     * cancelAgreement.
     */
    var forceGuideDialog: BaikeNormalDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_baike_main)

        // A null bundle means a fresh start. On recreation the fragment manager restores the
        // fragment, so adding it again would duplicate it. Post-privacy work is only redone here
        // if the agreement is still missing, so a rotation after agreeing does not repeat tracking
        // or the guide dialog.
        if (savedInstanceState == null) {
            initFragment()
            showDialogAgreementPrivacy()
        } else if (!SharePreferenceUtils.BaikeApp.getAgreement()) {
            showDialogAgreementPrivacy()
        }
    }

    override fun useDefaultToolBarStyle(): Boolean {
        return true
    }

    private fun initFragment() {
        val baikeMainFragment = BaikeMainFragment()
        supportFragmentManager.beginTransaction()
                .add(R.id.fl, baikeMainFragment, "childFragment")
                .commitAllowingStateLoss()
    }

    /**
     * Reached only once the agreement is stored, either earlier or just now via the right button.
     * The config observable delivers on the main thread, so success can build and show a dialog
     * directly.
     */
    private fun operationAfterPrivacyCheck() {

        //采集安装数据
        SensorsDataMgr.getInstance().trackInstallation()

        //展示强制引导评分弹窗
        BaikeConfigMgr().getAppConfigure()
                .subscribe(object :HttpRxObserver<BaikeApp?>("getAppConfigure"){
                    override fun start(d: Disposable?) {

                    }

                    // A null config shows nothing.
                    override fun success(t: BaikeApp?) {
                        if (null != t) {
                            showDialogForceGuide(t)
                        }
                    }

                    // Failures, including parse errors thrown inside BaikeConfigMgr's map step,
                    // are only logged and no dialog appears.
                    override fun fail(throwable: Throwable?) {
                        throwable?.printStackTrace()
                    }
                })

    }

    private fun showDialogForceGuide(baikeApp: BaikeApp) {
        // openDialog is set by BaikeConfigMgr from a version comparison. The isFinishing check
        // stops a late config response from showing a dialog on an activity that is closing.
        if (!baikeApp.openDialog || isFinishing) {
            return
        }

        val builder = BaikeNormalDialog.Builder(this)
        builder.setLayoutId(R.layout.base_widget_dialog_guide)
                .setHeight(0.24f)
                .setWidth(0.8f)
                .setTitleText(if (baikeApp.dialogtitle.isNullOrBlank()) getString(R.string.dialog_title) else baikeApp.dialogtitle)
                .setTitleVisible(true)
                .setTitleTextColor(R.color.base_222222)
                .setShowAgreement(false)
                .setContentText(if (baikeApp.dialogcontent.isNullOrBlank()) getString(R.string.dialog_content) else baikeApp.dialogcontent)
                .setContentTextColor(R.color.base_666666)
                .setContentTextSize(15)
                .setSingleMode(false)
                .setLeftButtonTextColor(R.color.base_whiteFFF)
                .setLeftButtonText(getString(R.string.btn_agree))
                .setRightButtonTextColor(R.color.base_black000)
                .setRightButtonText(getString(R.string.btn_disagree))
                .setCanceledOnTouchOutside(false)
                .setCanceled(false)
                .setOnclickListener(object : DialogOnClickListener {

                    // In this dialog the left button is the agree action, the reverse of the
                    // privacy dialog where left means disagree.
                    override fun clickLeftButton(view: View?) {
                        TrackerSkipMarket.clickEvent(getString(R.string.btn_agree), baikeApp.marketurl)
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(baikeApp.marketurl))
                        startActivity(intent)
                    }

                    override fun clickRightButton(view: View?) {
                        TrackerSkipMarket.clickEvent(getString(R.string.btn_disagree), baikeApp.marketurl)
                        // Declining the guide closes the whole activity, the same outcome as
                        // declining privacy.
                        cancelAgreement(forceGuideDialog)
                    }
                })
                .build()
        // Built before show, so the listener's cancelAgreement call receives this dialog rather
        // than null.
        forceGuideDialog = BaikeNormalDialog(builder)

        // The browse event is recorded just before the dialog is displayed.
        TrackerSkipMarket.browseDialog(baikeApp.marketurl)
        forceGuideDialog?.show()
    }

    private fun showDialogAgreementPrivacy() {
        // When the agreement is already stored, the dialog is skipped and the code goes straight
        // to the post-check work in the else branch.
        if (!SharePreferenceUtils.BaikeApp.getAgreement() && !isFinishing) {
            val builder = BaikeNormalDialog.Builder(this)
            builder.setLayoutId(R.layout.base_widget_dialog_normal)
                    .setHeight(0.24f)
                    .setWidth(0.8f)
                    .setTitleText("用户协议及隐私政策")
                    .setTitleVisible(true)
                    .setTitleTextColor(R.color.base_222222)
                    .setShowAgreement(true)
                    .setContentTextColor(R.color.base_666666)
                    .setContentTextSize(15)
                    .setSingleMode(false)
                    .setLeftButtonTextColor(R.color.base_222222)
                    .setLeftButtonText("不同意")
                    .setRightButtonTextColor(R.color.base_FF2266)
                    .setRightButtonText("同意")
                    .setCanceledOnTouchOutside(false)
                    .setCanceled(false)
                    .setOnclickListener(object : DialogOnClickListener {

                        override fun clickLeftButton(view: View?) {
                            cancelAgreement(privacyDialog)
                        }

                        // agreeAgreement runs first so the flag is saved and the application setup
                        // is done before installation tracking and the config request start.
                        override fun clickRightButton(view: View?) {
                            agreeAgreement(privacyDialog)
                            operationAfterPrivacyCheck()
                        }
                    })
                    .build()
            privacyDialog = BaikeNormalDialog(builder)
            privacyDialog?.show()
        } else {
            operationAfterPrivacyCheck()
        }
    }

    /**
     * Dismisses the dialog, saves the agreement, then calls initAfterPrivacyCheck only when the
     * application is a BaseApplication; any other application type skips that step.
     */
    private fun agreeAgreement(dialog: BaikeNormalDialog?) {
        dialog?.dismiss()
        SharePreferenceUtils.BaikeApp.setAgreement(true)
        val application = application
        if (application is BaseApplication) {
            application.initAfterPrivacyCheck()
        }
    }

    /**
     * Nothing is saved, so the privacy dialog appears again on the next launch.
     */
    private fun cancelAgreement(dialog: BaikeNormalDialog?) {
        dialog?.dismiss()
        finish()
    }
}
