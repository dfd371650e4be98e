/*
 * Renders a single collapsible age-filter panel as one item of a vlayout DelegateAdapter list. It
 * shows the panel only when the bean's isShowMonthAgeLabel is "1". The panel shows the current age
 * label, a four-column grid of ages, and a guide view that stays hidden once dismissed because a
 * SharePreferenceUtils flag is persisted. Expanding or collapsing animates the container height
 * between 0 and a height measured once after the first layout. Picking a different age shows a
 * loading dialog and reloads nav-bar data for the current tab, then passes the result to
 * HomePageNavBarDataCallback.handleGoodsData to rebuild the list.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.dorrotor.base_lib.widget.dialog.MathLoadingDialog
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.MicroPageFragment
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.MicroNavBarBean
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.net.HomePageNavBarDataManager
import io.reactivex.functions.Consumer

class MicroAgeAdapter(context: Context, var bean: MicroNavBarBean, var fragment: MicroPageFragment) :
    BaseMicroAdapter<MicroNavBarBean, MicroAgeVH>(context, bean) {

    val layoutInflater = LayoutInflater.from(context)
    /**
     * ages and mapAges come from shared state on HomePageNavBarDataCallback, and grid positions
     * index into ages; mapAges turns a key into a display label, as updateInitAge shows.
     */
    var ages = HomePageNavBarDataCallback.ages
    var mapAges = HomePageNavBarDataCallback.mapAges
    var ageAdapter = AgeAdapter(context, ages)
    /**
     * Default label, also the fallback in updateInitAge when a key has no mapping.
     */
    var mNowAge = "全部"
    var mAgeExpand = false
    /**
     * Full container height, captured once in setZeroHeight before the first collapse; the expand
     * animation scales this value.
     */
    var mAgeExpandHeight = 0
    /**
     * Stays false until the first posted setZeroHeight block has run.
     */
    var initFirst = false
    lateinit var mGlideLin: LinearLayout
    var mLogoLoadingDialog: MathLoadingDialog? = null
    /**
     * This item's offset in the whole DelegateAdapter list, written by onBindViewHolderWithOffset
     * and read by the scroll listener.
     */
    var mAgeAdapterPos = 0

    /**
     * 列表滑过mAgeAdapterPos后隐藏年龄引导
     */
    var onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as VirtualLayoutManager?
            val findFirstCompletelyVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
            // Example: with this item at offset 3, a first visible position of 4 means the panel
            // has scrolled past, so the guide is hidden and the flag is persisted.
            if (findFirstCompletelyVisibleItemPosition > mAgeAdapterPos){
                goneGlideLin(mGlideLin)
            }
        }
    }

    /**
     * Keeps the scroll listener from being added more than once.
     */
    var mLisntenFirst = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroAgeVH {
        val view = layoutInflater.inflate(R.layout.library_micro_layout_age, parent, false)
        return MicroAgeVH(view)
    }

    override fun onBindViewHolder(holder: MicroAgeVH, position: Int) {
        // Any other value, including null, hides the whole panel.
        if (bean.isShowMonthAgeLabel == "1") {
            holder.mRvContainer.visibility = View.VISIBLE
            holder.mAge.text = mNowAge
            holder.mGlideLin.visibility = if (SharePreferenceUtils.getFirstAgeGuide()) View.INVISIBLE else View.VISIBLE
            // addListener reads mGlideLin, so it must be assigned first.
            mGlideLin = holder.mGlideLin
            addListener()
            // On the first bind the grid is bound at natural height so the container can be
            // measured, then setZeroHeight collapses it. Later collapsed binds re-collapse, and
            // setZeroHeight's posted block rebinds the grid. Expanded binds only rebind.
            if (!initFirst) {
                bindRv(holder)
                setZeroHeight(holder)
            } else if (!mAgeExpand) {
                setZeroHeight(holder)
            } else {
                bindRv(holder)
            }
            holder.mArrowDirection.setRotation(if (mAgeExpand) -90f else 90f)

            // Taps are throttled to one per 700 ms.
            RxHelper.viewClick(holder.mAgeSelect, 700, Consumer<Any> {
                goneGlideLin(holder.mGlideLin)
                ageExpandAnimator(holder)
                Tracker.App.appElementClick(
                    "首页导航组件_全部_右上角",
                    pageName,
                    "电商首页"
                )
            })
            // The listener is replaced on every bind, so only the latest holder's label is
            // updated. Picking the age already shown skips the reload but still sends tracking.
            ageAdapter.setItemClickListen { position: Int ->
                holder.mAge.text = ages[position]
                val delegateAdapter: DelegateAdapter = recyclerView.adapter as DelegateAdapter
                if (mNowAge != ages[position]) {
                    mNowAge = ages[position]
                    showLoading(true)
                    // The manager is looked up by fragment.toString(), and lastTabId keeps the
                    // current tab so that only the age filter changes.
                    val instance = HomePageNavBarDataManager.getInstance(fragment.toString())
                    instance.loadNavBarData(
                        HomePageNavBarDataCallback.getKeyByValue(ages[position]),
                        instance.lastTabId
                    ) { mixGoodsData ->
                        showLoading(false)
                        HomePageNavBarDataCallback.getInstance(fragment.toString())
                            .handleGoodsData(
                                context,
                                delegateAdapter,
                                recyclerView,
                                bean,
                                mixGoodsData,
                                null,
                                fragment
                            )
                    }
                }
                Tracker.App.appElementClick(
                    "首页导航组件_" + ages[position],
                    pageName,
                    "电商首页"
                )
            }
            RxHelper.viewClick(holder.mCloseGlide, 700, Consumer<Any> { goneGlideLin(holder.mGlideLin) })
        } else {
            holder.mRvContainer.visibility = View.GONE
            holder.mGlideLin.visibility = View.INVISIBLE
            holder.mAgeSelect.visibility = View.GONE
        }
    }

    /**
     * Persisting the flag keeps the guide INVISIBLE on later binds.
     */
    private fun goneGlideLin(mGlideLin: View) {
        mGlideLin.visibility = View.INVISIBLE
        SharePreferenceUtils.setFirstAgeGuide()
    }

    private fun setZeroHeight(holder: MicroAgeVH) {
        // post defers the work until after layout, so height holds the measured value.
        holder.mRvContainer.post {
            val layoutParams = holder.mRvContainer.layoutParams
            if (!initFirst) {
                mAgeExpandHeight = holder.mRvContainer.height
            }
            layoutParams.height = 0
            holder.mRvContainer.layoutParams = layoutParams
            // On the first run onBindViewHolder has already bound the grid; later runs rebind it
            // after collapsing.
            if (initFirst) {
                bindRv(holder)
            }
            initFirst = true
        }
    }

    private fun bindRv(holder: MicroAgeVH) {
        val mRvAge = holder.mRvAge
        // indexOf returns -1 when mNowAge is not in ages.
        ageAdapter.updateSelect(ages.indexOf(mNowAge))
        mRvAge.layoutManager = GridLayoutManager(context, 4)
        mRvAge.isNestedScrollingEnabled = false
        mRvAge.adapter = ageAdapter
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * offsetTotal is this item's position across all sub-adapters.
     */
    override fun onBindViewHolderWithOffset(holder: MicroAgeVH, position: Int, offsetTotal: Int) {
        mAgeAdapterPos = offsetTotal
    }

    //执行年龄展开与收起 - 高度动画
    private fun ageExpandAnimator(holder: MicroAgeVH) {
        // The state is toggled first so the arrow and the animation direction reflect the new
        // state. The fraction runs 0→1 when expanding and 1→0 when collapsing, over 500 ms.
        mAgeExpand = !mAgeExpand
        holder.mArrowDirection.rotation = if (mAgeExpand) -90f else 90f
        val animator = ObjectAnimator.ofFloat(
            holder.mRvContainer, "heightChange",
            if (mAgeExpand) 0f else 1f, if (mAgeExpand) 1f else 0f
        )
            .setDuration(500)
        animator.addUpdateListener { animation: ValueAnimator ->
            val fraction = animation.animatedValue as Float
            val layoutParams = holder.mRvContainer.layoutParams
            // Example: with a measured height of 240 and a fraction of 0.5, the container is set
            // to 120 px.
            layoutParams.height = (mAgeExpandHeight * fraction).toInt()
            holder.mRvContainer.requestLayout()
        }
        animator.start()
    }

    private fun addListener() {
        // If the guide is hidden and the listener was already added, the listener is removed.
        // Otherwise it is added only when it was never added before, the guide is VISIBLE and
        // recyclerView is non-null.
        if (!(mGlideLin.visibility != View.VISIBLE && mLisntenFirst)) {
            if (recyclerView != null && !mLisntenFirst) {
                if (mGlideLin.visibility == View.VISIBLE) {
                    mLisntenFirst = true
                    recyclerView.addOnScrollListener(onScrollListener)
                }
            }
        } else {
            recyclerView.removeOnScrollListener(onScrollListener)
        }
    }

    /**
     * Rebinding through notifyDataSetChanged refreshes both the label and the selected grid cell.
     */
    fun updateInitAge(age: String) {
        mNowAge = mapAges[age] ?: "全部"
        notifyDataSetChanged()
    }

    /**
     * The dialog is created once and then reused. It is shown only when it is not already added,
     * which avoids adding it twice.
     */
    fun showLoading(isShow: Boolean) {
        if (isShow) {
            if (mLogoLoadingDialog == null) {
                mLogoLoadingDialog = MathLoadingDialog.newInstance()
                mLogoLoadingDialog?.setShadow(false)
                mLogoLoadingDialog?.setCancelable(true)
            }
            if (!mLogoLoadingDialog!!.isAdded) {
                // context must be a FragmentActivity here, or the cast throws.
                mLogoLoadingDialog?.show(
                    (context as FragmentActivity).supportFragmentManager,
                    "loading"
                )
            }
        } else {
            if (mLogoLoadingDialog != null) {
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved.
                mLogoLoadingDialog?.dismissAllowingStateLoss()
            }
        }
    }
}
