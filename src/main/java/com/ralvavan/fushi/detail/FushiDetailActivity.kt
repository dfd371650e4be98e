/*
 * Hosts a FushiDetailFragment for one recipe inside a multi-status page that can show content, an
 * empty page or an error page. ARouter injection in onCreate fills recipeId and recipeName before
 * the fragment is built from them. The fl_container view both holds the fragment and serves as the
 * status page area. Retry calls the fragment's fresh(), and showContent, showEmpty and showError
 * switch the ImmersionBar between drawing under and fitting the system windows. The ImmersionBar
 * is created in initSystemBar and released in onDestroy.
 */
package com.ralvavan.fushi.detail

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.barlibrary.ImmersionBar
import com.dorrotor.base_lib.base.BaseStatusActivity
import com.dorrotor.base_lib.yieldtrace.YieldTrace
import com.ralvavan.fushi.R

class FushiDetailActivity : BaseStatusActivity(), FushiDetailInteraction {

    /**
     * Exposed as a plain field with no getter or setter; it stays 0 unless injection sets it.
     */
    @JvmField
    var recipeId: Long = 0L

    @JvmField
    var recipeName: String = ""

    var immersionBar: ImmersionBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initDetailFragment, which reads recipeId and recipeName.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.fushi_layout_activity_fushi_detail)
        initMultiStatusPage()
        initSystemBar()
        initDetailFragment()
    }

    override fun isContentAlwaysHolder(): Boolean {
        return true
    }

    private fun initSystemBar() {
        // The ImmersionBar is created at most once until onDestroy sets it back to null.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(this)
        }
        immersionBar?.navigationBarEnable(false)?.init()
    }

    private fun initDetailFragment() {
        // A restored fragment lost the recipe that newInstance gave it, so it gives way to a fresh one.
        supportFragmentManager.findFragmentByTag("fushi")?.let {
            // commitNow removes the old fragment right away, so the "fushi" tag points only to the
            // new fragment.
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.fl_container, FushiDetailFragment.newInstance(recipeId, recipeName), "fushi")
        // This commit does not throw if the state has already been saved, but then the add can be
        // lost.
        transaction.commitAllowingStateLoss()
    }

    override fun getRetryAction(): Runnable {
        // If no fragment with the "fushi" tag exists, or it is of another type, retry does
        // nothing.
        return Runnable {
            refreshDetailFragment()
        }
    }

    private fun refreshDetailFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("fushi")
        if (fragment is FushiDetailFragment) {
            fragment.fresh()
        }
    }

    private fun destroyDetailFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("fushi")
        if (fragment is FushiDetailFragment) {
            fragment.destroy()
        }
    }

    private fun initMultiStatusPage() {
        initPageManager(true)
        // Both the empty page and the error page get a back icon that closes the page, and the
        // empty page's notice is set to a fixed message.
        findViewById<ImageView>(R.id.iv_back_base_multi_pager_empty).setOnClickListener {
            closePage()
        }
        findViewById<ImageView>(R.id.iv_back_base_multi_pager_error).setOnClickListener {
            closePage()
        }
        findViewById<TextView>(R.id.base_view_search_empty_notice).also {
            it.text = "文章暂时找不到了"
        }

    }

    /**
     * The fragment's container also serves as the area for the status pages.
     */
    override fun generateMultiStatusPage(): FrameLayout {
        return findViewById(R.id.fl_container)
    }

    override fun generateEmptyLayoutId(): Int {
        return R.layout.base_multi_page_title_style1_empty
    }

    override fun generateRetryLayoutId(): Int {
        return R.layout.base_multi_page_title_style1_error
    }

    private fun closePage() {
        finish()
        destroyDetailFragment()
    }

    override fun showContent() {
        super.showContent()
        // Content draws under the system bars, while the empty and error pages below fit the
        // windows and use a dark status bar font.
        immersionBar?.fitsSystemWindows(false)?.init()
    }

    override fun showEmpty() {
        super.showEmpty()
        immersionBar?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun showError() {
        super.showError()
        immersionBar?.fitsSystemWindows(true)?.statusBarDarkFont(true)?.init()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // YieldTrace.reverseLastNode runs only on a system back press, not when a back icon calls
        // closePage.
        YieldTrace.reverseLastNode()
    }

    override fun onDestroy() {
        super.onDestroy()
        immersionBar?.destroy()
        // Setting the field to null makes the later ?. calls on immersionBar do nothing.
        immersionBar = null
    }
}
