/*
 * Floating banner that invites members to renew their membership. After inflation it finds its
 * image child. bindData stores the bean, sizes the view to the screen width and loads a
 * width-limited copy of the image into that child. A tap anywhere on the banner sends a
 * popup-click tracking event and opens the bean's app link. bindData must run before the first
 * tap, because the click handler reads the lateinit bean.
 */
package com.ralvavan.niangaomama.micropage.widget

import android.content.Context
import android.util.AttributeSet

import com.dorrotor.base_lib.exposure.view.ExImageView
import com.dorrotor.base_lib.exposure.view.ExRelativeLayout
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean
import com.dorrotor.base_lib.utils.AliOssPhotoUtils
import com.dorrotor.base_lib.utils.MicroViewUtil
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.glide.GlideApp
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.component.renewmember.MicroReNewInnerBean

/**
 *  desc   : 会员续费悬浮banner
 */

class MicroGroupReNewMemberView : ExRelativeLayout {
        lateinit var mImgTip : ExImageView
        lateinit var mMicroReNewInnerBean: MicroReNewInnerBean

        constructor(context: Context) : this(context,null)

        constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,-1)

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
            // The handler reads the bean at tap time, so it uses whatever bindData stored last.
            setOnClickListener {
                Tracker.App.popupClick(CommonPopupClickBean.Builder()
                    .popupPosition("微页面")
                    .popupType("会员续费悬浮banner")
                    .elementName("立即续费")
                    .microPageId("${mMicroReNewInnerBean.microPageDataId}"))
                H5LinkSkipper.newInstance().skip(mMicroReNewInnerBean.appLink)
            }
        }

        override fun onFinishInflate() {
            super.onFinishInflate()
            mImgTip = findViewById(R.id.img_renew_tv_tip)
        }

        fun bindData(microReNewInnerBean : MicroReNewInnerBean) {
                this.mMicroReNewInnerBean = microReNewInnerBean
                // The height returned here is reused as the Glide override, so the decoded bitmap
                // matches the view's screen-width size.
                val setAndgetViewHeight = MicroViewUtil.setAndgetViewHeight(this, ScreenUtils.getScreenWidth(), mMicroReNewInnerBean.image)

                GlideApp.with(context)
                    .load(AliOssPhotoUtils.limitWidthSize(mMicroReNewInnerBean.image, ScreenUtils.getScreenWidth()))
                    .override(ScreenUtils.getScreenWidth(),setAndgetViewHeight)
                    .into(mImgTip)
        }

}
