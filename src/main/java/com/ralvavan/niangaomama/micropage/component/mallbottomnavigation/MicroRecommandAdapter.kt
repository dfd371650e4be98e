/*
 * Shows a sticky horizontal strip of recommendation tabs as a single vlayout row, which is absent
 * when bean.list is null or empty. init records every tab's id and name in
 * HomePageNavBarDataCallback.mapTabs. onCreateViewHolder adds a scroll listener to the host list
 * once, and each bind rebuilds the strip, centers the selected tab and wires up the drop-down
 * popup. Picking a tab shows a loading dialog, asks HomePageNavBarDataManager for that tab's data
 * and passes the result to HomePageNavBarDataCallback.handleGoodsData. State shared with the rest
 * of the page lives in the callback and data-manager instances looked up by fragment.toString().
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.StickyLayoutHelper
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.tracker.Tracker
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.widget.dialog.MathLoadingDialog
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.MicroPageFragment
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.AllGoodsBeanNotUse
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.MicroNavBarBean
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.net.HomePageNavBarDataManager
import com.ralvavan.niangaomama.micropage.component.pageColumn.floorview.more.ChooseColumnTabAdapter
import com.ralvavan.niangaomama.micropage.component.pageColumn.floorview.more.ChooseColumnTabPop
import com.ralvavan.niangaomama.micropage.component.pageColumn.floorview.more.TabBean
import io.reactivex.functions.Consumer
import java.util.ArrayList

class MicroRecommandAdapter(
    context: Context,
    var bean: MicroNavBarBean,
    var fragment: MicroPageFragment
) : BaseMicroAdapter<MicroNavBarBean, MicroRecommandVH>(context, bean) {
    val layoutInflater: LayoutInflater
    /**
     * Taken from bean.list once in init; later binds, popup entries and click handlers all index
     * into this list.
     */
    var recommandData: List<AllGoodsBeanNotUse?>?

    var commandAdapter: RecommandAdapter

    /**
     * Set by the scroll listener: true once the first visible row of the whole page is at or past
     * this adapter's row.
     */
    var showPop = false
    var itemWidth: Int = 0

    val chooseColumnTabPop: ChooseColumnTabPop

    /** 选中状态下居中的offset 与 recycler center的差值  */
    var selectedTabCenterOffset = 0

    var mCommandExpand = false
    /**
     * Index of the selected tab in recommandData; 0 is also the fallback when a tab id is not
     * found.
     */
    var mCommandSelect = 0

    /**
     * Global position of this adapter's row within the DelegateAdapter, written on each bind with
     * offset.
     */
    var positionOfAll = 0
    var state = 0
    /**
     * Cached pixel width of each tab, in tab order; filled only while empty, so the widths are
     * measured once.
     */
    var mWidths: MutableList<Int> = ArrayList()
    var textWidth = 0

    var lastPos = 0
    var left = 0
    var firstClick = false
    /**
     * Both are assigned in onBindViewHolder and used later by the tab click listener, so no click
     * can arrive before a bind.
     */
    lateinit var manager: CenterLayoutManager
    lateinit var mCommandList: RecyclerView

    override fun onCreateLayoutHelper(): LayoutHelper {
        // true makes the row stick at the start (top) of the list, shifted down by the offset
        // stored in the shared callback instance.
        layoutHelper = StickyLayoutHelper(true)
        (layoutHelper as StickyLayoutHelper).setOffset(
            HomePageNavBarDataCallback.getInstance(fragment.toString()).obtainStickyOffest()
        )
        return layoutHelper
    }

    init {
        layoutInflater = LayoutInflater.from(context)
        this.recommandData = bean.list
        commandAdapter = RecommandAdapter(context)
        chooseColumnTabPop = ChooseColumnTabPop(context)
        recommandData?.let {
            for (e:AllGoodsBeanNotUse? in it){
                // A null id is stored as 0L and a null name as ""; a repeated id overwrites the
                // earlier name.
                HomePageNavBarDataCallback.mapTabs.put(e?.id?:0L, e?.sessionName?:"")
            }
        }

        state = -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroRecommandVH {
        // The host recyclerView is available here, and firstListen keeps the listener from being
        // added again on later view creations.
        addListen()
        val view = layoutInflater.inflate(R.layout.library_micro_layout_recommand, parent, false)
        return MicroRecommandVH(view)
    }


    var firstListen = false
    private fun addListen() {
        if (!firstListen) {
            firstListen = true
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val adapter = recyclerView.adapter as DelegateAdapter
                    val vm = recyclerView.layoutManager as VirtualLayoutManager
                    val firstPos = vm.findFirstVisibleItemPosition()
                    showPop = firstPos >= positionOfAll

                    val instance = HomePageNavBarDataCallback.getInstance(fragment.toString())
                    // isJump is true only when the list is scrolled strictly past this adapter's
                    // row, while showPop is already true when the row is the first visible one.
                    instance.isJump = (firstPos > instance.recommandAdapterPos)
                }
            })
        }
    }

    override fun getItemCount(): Int {
        // The whole strip is one row, so the count is either 1 or 0.
        return if (!recommandData.isNullOrEmpty()) 1 else 0
    }

    fun getIndex(tabId:Long):Int{
        // Returns the index of the first tab whose id matches, or 0 when none does.
        return recommandData!!.firstOrNull { it?.id == tabId }?.let {  recommandData!!.indexOf(it) } ?: 0
    }
    override fun onBindViewHolder(holder: MicroRecommandVH, position: Int) {
        // A new layout manager is created on every bind, so the scroll position set below is
        // applied to a fresh strip.
        manager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mCommandList = holder.mRvCommand
        mCommandList.setLayoutManager(manager)
        commandAdapter.setIsBigStyle(!bean.isShowMonthAgeLabelBoolean())
        commandAdapter.setDataList(recommandData as MutableList<AllGoodsBeanNotUse>)
        commandAdapter.selectIndex = mCommandSelect
        mCommandList.setAdapter(commandAdapter)
        selectedTabCenterOffset = 0
        if (mWidths.isEmpty()) {
            measureWidth(recommandData as MutableList<AllGoodsBeanNotUse>)
        }
        if (mCommandSelect != 0) {
            if (mCommandSelect >= 0) {
                run {
                    var i = 0
                    while (true) {
                        if (i == mCommandSelect) {
                            // The offset is the width of all tabs before the selected one plus
                            // half the selected tab. For example, with widths [100, 80, 120] and
                            // tab 2 selected it is 100 + 80 + 60 = 240; on a 1080 px screen tab 0
                            // then starts at 540 - 240 = 300, which puts the center of tab 2 at
                            // 540.
                            selectedTabCenterOffset += mWidths[i] / 2
                        } else {
                            selectedTabCenterOffset += mWidths[i]
                        }
                        if (i == mCommandSelect) {
                            break
                        }
                        i++
                    }
                }
            }
            manager.scrollToPositionWithOffset(
                0,
                -selectedTabCenterOffset + ScreenUtils.getScreenWidth() / 2
            )
        }
        // More than four tabs shows the expand arrow, and the 36dp right padding ends the strip's
        // content before the right edge.
        holder.mArrowAll.setVisibility(if (recommandData!!.size > 4) View.VISIBLE else View.GONE)
        if (recommandData!!.size > 4) {
            holder.mRvCommand.setPadding(0, 0, ScreenUtils.dp2px(36), 0)
        }
        initPopView(holder)
        commandAdapter.setItemClickListen { widths, i ->
            if (mCommandSelect != i) {
                manager.smoothScrollToPosition(mCommandList, RecyclerView.State(), i)
                mCommandSelect = i
                showLoading(true)
                // Keeps the popup's highlighted entry in step with the strip.
                chooseColumnTabPop.setPositionChanged(mCommandSelect)
                val delegateAdapter: DelegateAdapter =
                    recyclerView.getAdapter() as DelegateAdapter
                val instance = HomePageNavBarDataManager.getInstance(fragment.toString())
                // The request uses the data manager's lastMonth with the tapped tab's id (0L if
                // null). The callback hides the loading dialog before rebuilding the goods rows
                // below this row.
                instance.loadNavBarData(instance.lastMonth,recommandData!![i]?.id?:0L){
                    showLoading(false)
                    HomePageNavBarDataCallback.getInstance(fragment.toString()).handleGoodsData(
                        context,
                        delegateAdapter,
                        recyclerView,
                        bean,
                        it, null,fragment
                    )

                }
                Tracker.App.appElementClick(
                    "首页导航组件_${recommandData?.get(i)?.sessionName}",
                    pageName,
                    "电商首页"
                )
            }
        }
        // Clicks go through RxHelper.viewClick with a 1000 ms argument. mCommandExpand, which the
        // popup's own show and dismiss callbacks maintain, decides whether this click opens or
        // closes the popup.
        RxHelper.viewClick(holder.mArrowLin, 1000, Consumer {
            if (!mCommandExpand) {
                chooseColumnTabPop.showAsDropDown(holder.mRvCommand, 0, 0)
            } else {
                chooseColumnTabPop.dismiss()
            }
        })
    }

    private fun initPopView(holder: MicroRecommandVH) {
        // Each popup entry carries the tab's name, and floor is its index in recommandData, so a
        // position picked in the popup maps directly to a tab.
        val list = ArrayList<TabBean>()
        for (i in 0 until recommandData!!.size) {
            val bean = TabBean()
            bean.fontContent = recommandData!![i]?.sessionName
            bean.floor = i
            list.add(bean)
        }
        chooseColumnTabPop.setPopDismissListener(object : ChooseColumnTabPop.OnPopDismissListener {
            override fun popDismiss() {
                // The arrow returns to 0° on dismiss and turns 90° on show, so it mirrors
                // mCommandExpand.
                holder.mArrow.animate().rotation(0f).start()
                mCommandExpand = false
            }

            override fun popShow() {
                holder.mArrow.animate().rotation(90f).start()
                mCommandExpand = true
            }
        })
        chooseColumnTabPop.setLayoutId(R.layout.library_micro_column_nav_tab_item)
        chooseColumnTabPop.setColumnTabData(list, object : ChooseColumnTabAdapter.TabClickListener {
            override fun columnChooseClick(pos: Int) {
                if (chooseColumnTabPop != null) {
                    chooseColumnTabPop.dismiss()
                }
                // The choice goes to the strip adapter's updateSelect rather than setting
                // mCommandSelect here.
                commandAdapter.updateSelect(pos)
            }
        },
            mCommandSelect,
            3,
            "#FFFF4F58",
            this)
    }

    override fun onBindViewHolderWithOffset(holder: MicroRecommandVH, position: Int, offsetTotal: Int) {
        positionOfAll = offsetTotal
        // The position is also published to the shared callback, where the scroll listener
        // compares it against the first visible position.
        HomePageNavBarDataCallback.getInstance(fragment.toString()).recommandAdapterPos = offsetTotal
    }

    var mLogoLoadingDialog: MathLoadingDialog? = null
    fun showLoading(isShow: Boolean) {
        if (isShow) {
            // The dialog is created once and reused. It is shown only if it is not already added,
            // which requires context to be a FragmentActivity.
            if (mLogoLoadingDialog == null) {
                mLogoLoadingDialog = MathLoadingDialog.newInstance()
                mLogoLoadingDialog!!.setShadow(false)
                mLogoLoadingDialog!!.setCancelable(true)
            }
            if (!mLogoLoadingDialog!!.isAdded()) {
                mLogoLoadingDialog!!.show(
                    (context as FragmentActivity).getSupportFragmentManager(),
                    "loading"
                )
            }
        } else {
            if (mLogoLoadingDialog != null) {
                // dismissAllowingStateLoss also works when the response arrives after the activity
                // has saved its state.
                mLogoLoadingDialog!!.dismissAllowingStateLoss()
            }
        }
    }


    fun updateTab(tabId:Long){

       // Uses the same lookup as getIndex, so an unknown tabId selects tab 0.
       mCommandSelect =  recommandData!!.firstOrNull { it?.id == tabId }?.let {
            recommandData!!.indexOf(it)

        } ?: 0
        // The rebind rebuilds the strip and centers the newly selected tab using the cached
        // widths.
        notifyDataSetChanged()
    }

    /**
     * Each entry is the text bounds at the tab strip's text size plus RecommandAdapter.space, in list order, so index i
     * matches tab i. A null sessionName throws here.
     */
    fun measureWidth(data: MutableList<AllGoodsBeanNotUse>) {
        mWidths.clear()
        for (i in data.indices) {
            val text = data[i].sessionName
            val paint = Paint()
            val rect = Rect()
            // The text size is the strip adapter's textSizeDp converted to pixels, so the widths
            // match the drawn tabs.
            paint.setTextSize(ScreenUtils.dp2pxFloat(commandAdapter.textSizeDp))
            paint.getTextBounds(text, 0, text!!.length, rect)
            // After the loop, textWidth holds only the last tab's text width.
            textWidth = rect.width()
            mWidths.add(textWidth + RecommandAdapter.space)
        }
    }


}
