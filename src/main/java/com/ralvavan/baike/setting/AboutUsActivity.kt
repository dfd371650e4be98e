/*
 * Shows the about screen: it inflates its layout, writes the app version into a text view and
 * wires the rows. The user agreement, privacy and feedback rows each open a web page through
 * ARouterEx.Base.skipToNormalWebPage, and the back icon closes the activity.
 */
package com.ralvavan.baike.setting

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.dorrotor.base_lib.base.BaseActivity
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.AppUtils
import com.ralvavan.baike.R

class AboutUsActivity: BaseActivity() {

    //region Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before initView, because initView looks up its views here and the
        // !! calls throw if a view is missing.
        setContentView(R.layout.activity_about_us)

        initView()
    }

    override fun useDefaultToolBarStyle(): Boolean  = true
    //endregion

    //region Init
    private fun initView() {
        findViewById<RelativeLayout>(R.id.rv_person_about_us_user_agreement)!!.setOnClickListener {
            // skipToNormalWebPage may return null, in which case the click does nothing; otherwise
            // navigation(this) starts the page from this activity.
            ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getBaiKeAppUserAgreementUrl())?.navigation(this)
        }


        findViewById<ImageView>(R.id.iv_person_about_us_back)!!.setOnClickListener {
            finish()
        }

        //版本号
        val tVersion = findViewById<TextView>(R.id.tv_app_version_code)!!
        // For a version name of 1.2.0 the label reads "版本 V 1.2.0".
        tVersion.text = "版本 V ${AppUtils.getAppVersionName(this)}"

        //用户隐私条款
        findViewById<RelativeLayout>(R.id.rv_person_about_us_user_privacy)!!.setOnClickListener {
            ARouterEx.Base.skipToNormalWebPage(AppUrlAddress.getBaiKeAppUserPrivacyUrl())?.navigation(this)
        }

        findViewById<RelativeLayout>(R.id.rv_person_about_us_feed_back)!!.setOnClickListener {
            // Unlike the other two rows, the feedback row uses a fixed address rather than one
            // from AppUrlAddress.
            val action = "https://www.wjx.top/jq/68312596.aspx"
            ARouterEx.Base.skipToNormalWebPage(action)?.navigation(this)
        }
    }
    //endregion

}
