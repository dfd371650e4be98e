/*
 * Main-screen fragment built on MicroPageFragment: it supplies the page URL and its own layout,
 * and wires a settings icon that opens AboutUsActivity. On each start it styles the status bar
 * through a single ImmersionBar instance that is created lazily and released in onDestroy.
 */
package com.ralvavan.baike

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.gyf.barlibrary.ImmersionBar
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.ralvavan.baike.setting.AboutUsActivity
import com.ralvavan.niangaomama.micropage.MicroPageFragment

class BaikeMainFragment: MicroPageFragment() {

    var mImmersionBar: ImmersionBar? = null

    override fun getWebUrl(): String {
        return AppUrlAddress.getMicroPageH5Url("9892")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_baike_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView is valid here because super.onViewCreated has already run; the layout must
        // contain ivSetting or findViewById returns null.
        requireView().findViewById<ImageView>(R.id.ivSetting)
                .setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view: View?) {
                        startActivity(Intent(activity, AboutUsActivity::class.java))
                    }
                })
    }

    override fun onStart() {
        super.onStart()
        initStatusBar()
    }

    private fun initStatusBar() {
        // Any exception from the bar setup is only logged, so the fragment still starts.
        try {
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(this)
            }
            mImmersionBar
                    ?.statusBarDarkFont(true)
                    ?.navigationBarEnable(false)
            mImmersionBar?.init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bar bound to this fragment and clears the reference so it is not reused.
        mImmersionBar?.destroy()
        mImmersionBar = null
    }
}
