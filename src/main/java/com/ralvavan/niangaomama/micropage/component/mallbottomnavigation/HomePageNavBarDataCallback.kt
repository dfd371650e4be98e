/*
 * Builds and maintains the chain of DelegateAdapter sub-adapters for a micro page's goods section
 * under the bottom navigation. handleGoodsData walks the typed goods list, groups consecutive type
 * 1 and 2 items into a NormalAndCardGoodsAdapter and gives each type 3 item its own GridAdapter,
 * then appends recommended goods and a bottom adapter. mCurrentAdapters records every adapter an
 * instance adds, so a change of month or tab can remove them all. lastCount and lastAdapterType
 * carry over between calls, so later loads continue the numbering and can merge into the previous
 * goods adapter. The companion caches one instance per string key through getInstance.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dorrotor.base_lib.base.BaseApplication
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean
import com.dorrotor.base_lib.net.goods.GoodsDataBean
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.StatusBarUtil
import com.ralvavan.niangaomama.micropage.MicroPageFragment
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.MicroNavBarBean
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.net.HomePageNavBarDataManager
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.net.MixGoodsData
import com.ralvavan.niangaomama.micropage.listener.MicroGoodsAddCartListener

public class HomePageNavBarDataCallback {
    public var microPageId: Long = 0
    public var microPageName: String = ""
    public var mCIndex: Int = 0
    public var mComponentName: String = ""
    public var appType = 0

    companion object {

        /**
         * Holds the same labels as the values of mapAges, in the same order.
         */
        var ages: List<String> = listOf("全部", "孕期", "0-6m", "6-12m", "1-2岁", "2-3岁", "3-6岁", "6岁+")

        /**
         * Maps each age key to its display label; getKeyByValue reads this map in reverse.
         */
        var mapAges: Map<String, String> = mapOf(
            "ALL" to "全部",
            "PREGNANCY" to "孕期",
            "BELOW_SIX_MONTH" to "0-6m",
            "SIX_TWELVE_MONTH" to "6-12m",
            "ONE_TWO_YEAR" to "1-2岁",
            "TWO_THREE_YEAR" to "2-3岁",
            "THREE_SIX_YEAR" to "3-6岁",
            "ABOVE_SIX_YEAR" to "6岁+"
        )
        var mapTabs: LinkedHashMap<Long, String> = LinkedHashMap()

        /**
         * mixGoodsData.type is compared with these: END_TYPE_GOODS_LISTEN makes the final goods
         * run listen, and END_TYPE_NO adds the bottom adapter before the recommendations instead
         * of after them.
         */
        val END_TYPE_GOODS_LISTEN = 1

        var END_TYPE_GOODS = 2

        var END_TYPE_BOTH = 3

        var END_TYPE_RECOMMAND = 4

        var END_TYPE_NO = 5

        /**
         * Returns count and then increments it, so the first call gives 1234 and the next 1235;
         * count lives in the companion, so every instance shares it.
         */
        fun getViewType(): Int {
            return count++
        }
        var count: Int = 1234

        /***
         * 根据年龄value获取key
         */
        fun getKeyByValue(value: String): String {
            // Scans linearly and returns the first key whose label matches, so "孕期" gives
            // "PREGNANCY" and an unknown label falls through to "ALL".
            for (key in mapAges.keys) {
                val temp: String? = mapAges[key]
                if (temp != null && temp == value) {
                    return key
                }
            }
            return "ALL"
        }

        var homePageNavBarDataCallback: HomePageNavBarDataCallback? = null
        var dataManagerMap: HashMap<String, HomePageNavBarDataCallback> =
            HashMap<String, HomePageNavBarDataCallback>()

        /**
         * Returns one instance per key and creates it on first use; homePageNavBarDataCallback is
         * overwritten on each call and holds the instance returned last.
         */
        fun getInstance(adapterHashCode: String):HomePageNavBarDataCallback{
            homePageNavBarDataCallback = dataManagerMap[adapterHashCode]
            if (homePageNavBarDataCallback == null) {
                homePageNavBarDataCallback = HomePageNavBarDataCallback()
                dataManagerMap[adapterHashCode] =
                    homePageNavBarDataCallback as HomePageNavBarDataCallback
            }
            return homePageNavBarDataCallback as HomePageNavBarDataCallback
        }


    }

    /**
     * Values for lastAdapterType; -1 means nothing has been added yet, and only TYPE_GOODS lets a
     * later run reuse the caller's lastAdapter.
     */
    val TYPE_GOODS = 0
    val TYPE_TABLE = 1
    var lastAdapterType = -1
    val LAST_ADAPTER_TYPE_TABLE = 3
    /**
     * When isJump is set and the month or tab changes, the list scrolls to recommandAdapterPos
     * below the sticky offset.
     */
    public var recommandAdapterPos = 0
    public var isJump = false

    /**
     * Holds, in order of adding, every sub-adapter this instance put into the DelegateAdapter; it
     * is used to remove them on reset and to inspect the last one.
     */
    var mCurrentAdapters: MutableList<DelegateAdapter.Adapter<out RecyclerView.ViewHolder>>

    init {
        mCurrentAdapters = mutableListOf()
    }

    /**
     * Running item index passed into InfoData; each goods run adds its size and each grid adds
     * one.
     */
    var lastCount: Int = 0

    public fun handleGoodsData(
        context: Context,
        mDelegateAdapter: DelegateAdapter,
        rvList: RecyclerView,
        navBarBean: MicroNavBarBean,
        mixGoodsData: MixGoodsData,
        lastAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
        fragment: MicroPageFragment?
    ) {
        // Reseeded from the incoming data on every call, so the counter continues from the value
        // the caller supplies.
        lastCount = mixGoodsData.lastCount1
        var temp: MutableList<AllTypeGoodsBean> = ArrayList<AllTypeGoodsBean>()
        var typeGoods: GoodsDataBean = mixGoodsData.typeGoods
        var recommandGoods: GoodsDataBean = mixGoodsData.recommandGoods
        var type: Int = mixGoodsData.type
        // The manager is keyed by fragment.toString(), so a null fragment uses the key "null".
        val homePageNavBarDataManager: HomePageNavBarDataManager =
            HomePageNavBarDataManager.getInstance(
                fragment.toString()
            )
        // A month or tab different from the manager's last values discards every adapter added
        // earlier; with the same month and tab, new items are appended after the existing ones.
        if (mixGoodsData.currentMonth != homePageNavBarDataManager.lastMonth || mixGoodsData.currentTabId != homePageNavBarDataManager.lastTabId) {
            for (adapter in mCurrentAdapters) {
                mDelegateAdapter.removeAdapter(adapter)
            }
            mCurrentAdapters.clear()



            if (isJump) {
                val layoutManager: RecyclerView.LayoutManager?  =
                     rvList.getLayoutManager()
                (layoutManager as VirtualLayoutManager).scrollToPositionWithOffset(
                    recommandAdapterPos,

                    obtainStickyOffest()
                )
            }
        }
        if (typeGoods.dataList != null) {
            val size = typeGoods.dataList.size
            for (i in 0 until size) {
                val dataBeanX = typeGoods.dataList.get(i)
                // Types 1 and 2 build up a run in temp, which is flushed only at the last index or
                // when a type 3 item arrives. For types [1,1,3,2,2,2] with recommendations
                // present, the first two become one adapter, the 3 gets a grid, and the last three
                // are cut to two before flushing.
                if (dataBeanX!!.type.equals(1) || dataBeanX!!.type.equals(2)) {
                    temp.add(dataBeanX)
                    if (i == typeGoods.dataList.size - 1){
                        if (recommandGoods.dataList != null && !recommandGoods.dataList.isEmpty()){
                            // drop the last item so an even number remains when recommend goods follow
                            if (temp.size % 2 != 0) {
                                temp.removeAt(temp.size - 1)
                            }
                        }
                        var  needListen = type == END_TYPE_GOODS_LISTEN
                        // The caller's lastAdapter is reused only when the previous thing added
                        // was a goods run, never right after a grid.
                        var lastAdapterTemp: RecyclerView.Adapter<RecyclerView.ViewHolder>? = (if(lastAdapterType == TYPE_GOODS) lastAdapter else null)

                        // toMutableList passes a copy, so later changes to temp do not reach the
                        // adapter's list.
                        addGoodsAdapter(type, needListen, lastAdapterTemp, mDelegateAdapter, context, temp.toMutableList(),  rvList ,navBarBean,  fragment!!)
                    }
                } else if (dataBeanX!!.type.equals(3)) {
                    // The pending run is flushed first so the goods keep their order ahead of the
                    // grid.
                    if(!temp.isEmpty()) {
                        addGoodsAdapter(type,
                            false,
                            (if (lastAdapterType == TYPE_GOODS) lastAdapter else null),
                            mDelegateAdapter,
                            context,
                            temp.toMutableList(),
                            rvList,
                            navBarBean,
                            fragment!!)
                    }
                    temp.clear()
                    // The grid shows a footer only if it is the final item and the type is
                    // END_TYPE_GOODS_LISTEN.
                    val needFoot: Boolean = (i == typeGoods.dataList.size - 1
                            && type == END_TYPE_GOODS_LISTEN)
                    val adapter: GridAdapter =
                         GridAdapter(
                            context,
                            InfoData(
                                null,
                                dataBeanX,
                                needFoot,
                                0,
                                rvList,
                                false,
                                lastCount,
                                false
                            ),
                            navBarBean,
                             fragment!!
                        )


                    lastCount++
                    mDelegateAdapter.addAdapter(adapter)
                    mCurrentAdapters.add(adapter)
                    lastAdapterType = TYPE_TABLE
                    if (i == typeGoods.dataList.size - 1) {
                         addFootAdapter(context, navBarBean, mDelegateAdapter)
                    }
                }
            }
        }



        // Here the bottom adapter comes straight after the typed goods, with recommandEndType -1,
        // before any recommendations.
        if (type == END_TYPE_NO) {
            addBottomAdapter(type, context, navBarBean, mDelegateAdapter, -1)

        }

        if ((recommandGoods.dataList != null && !recommandGoods.dataList.isEmpty())) {


            // If the last adapter is a goods adapter with an odd item count, its last item is
            // removed and the removal notified; for example, 5 items lose index 4, so the
            // recommendations start on a full row.
            if (mCurrentAdapters.isNotEmpty() && mCurrentAdapters[mCurrentAdapters.size - 1] is NormalAndCardGoodsAdapter && (mCurrentAdapters[mCurrentAdapters.size - 1].itemCount % 2) != 0) {
                val index: Int = mCurrentAdapters.size - 1
                val adapter: NormalAndCardGoodsAdapter =
                     (mCurrentAdapters[index]) as NormalAndCardGoodsAdapter
                val count: Int = adapter.dataList.size - 1
                adapter.dataList.removeAt(count)
                adapter.notifyItemRemoved(count)
            }
            // Recommendations start their own numbering at 0 and leave lastCount unchanged; the
            // final flag is true only when nothing comes before them.
            var adapter: NormalAndCardGoodsAdapter = NormalAndCardGoodsAdapter(
                context,
                InfoData(
                    recommandGoods.dataList,
                    null,
                    false,
                    type,
                    rvList,
                    false,
                    0,
                    mCurrentAdapters.isEmpty()
                ),
                navBarBean,
                fragment
            )
            mDelegateAdapter.addAdapter(adapter)
            mCurrentAdapters.add(adapter)
            // Skipped for END_TYPE_NO because that case already added its bottom adapter above;
            // otherwise the real type is passed as recommandEndType.
            if (type != END_TYPE_NO) {
                addBottomAdapter(END_TYPE_GOODS, context, navBarBean, mDelegateAdapter, type)
            }
        }
    }

    private fun addBottomAdapter(
        endType: Int,
        context: Context,
        navBarBean: MicroNavBarBean,
        mDelegateAdapter: DelegateAdapter,
        recommandEndType: Int
    ) {
        // The end type goes both into InfoData and into setEndType; the adapter is tracked so a
        // reset removes it too.
        var adapter = GoodsBottomAdapter(
            context,
            InfoData(null, null, false, endType, null, false, 0, false),
            navBarBean,recommandEndType
        )
        adapter.setEndType(endType)
        mDelegateAdapter.addAdapter(adapter)
        mCurrentAdapters.add(adapter)
    }

    private fun addFootAdapter(
        context: Context,
        navBarBean: MicroNavBarBean,
        mDelegateAdapter: DelegateAdapter
    ) {

    }

    private fun addGoodsAdapter(
        endType: Int, needListen: Boolean,
        lastAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
        mDelegateAdapter: DelegateAdapter,
        context: Context,
        temp: MutableList<AllTypeGoodsBean>,
        rvList: RecyclerView,
        navBarBean: MicroNavBarBean,
        fragment: MicroPageFragment){
        // An empty run does nothing, including no change to lastCount.
        if (!temp.isEmpty()) {
            if (lastAdapter == null) {
                var adapter: NormalAndCardGoodsAdapter = NormalAndCardGoodsAdapter(
                    context,
                    InfoData(temp, null, needListen, endType, rvList, true, lastCount, mCurrentAdapters.isEmpty()),
                    navBarBean,
                    fragment
                )
                // The cast throws ClassCastException when the fragment does not implement
                // MicroGoodsAddCartListener.
                adapter.setMicroGoodsAddCartListener(fragment as MicroGoodsAddCartListener)
                mDelegateAdapter.addAdapter(adapter)
                mCurrentAdapters.add(adapter)
            } else if (lastAdapter is NormalAndCardGoodsAdapter) {
                // Reusing the previous adapter replaces its data through update instead of adding
                // another adapter, so nothing new goes into mCurrentAdapters.
                lastAdapter.update(
                    InfoData(
                        temp,
                        null,
                        needListen,
                        endType,
                        rvList,  true, 0, false
                    )
                )

            }
            if (needListen) {
                addFootAdapter(context, navBarBean, mDelegateAdapter)
            }
            // Advances past the run whether it was added, merged or dropped; for example, 10 plus
            // a run of 4 gives 14.
            lastCount = lastCount + temp.size
            lastAdapterType = TYPE_GOODS
        }
    }


    /**
     * appType stored here later decides whether obtainStickyOffest adds any offset.
     */
    fun setMicroPageInfo(pageId: Long, pageName: String, appType: Int) {
        this.microPageId = pageId
        this.microPageName = pageName
        this.appType = appType
    }

    fun setComponentInfo(cIndex: Int, name: String) {
        this.mCIndex = cIndex
        this.mComponentName = name
    }

    /**
     * For appType 1 returns the status bar height plus 57 dp converted to pixels; every other
     * appType gives 0.
     */
    fun obtainStickyOffest(): Int {
        var offest = 0
        if (appType == 1) {
            offest += StatusBarUtil.getStatusBarHeight(BaseApplication.appContext) + ScreenUtils.dp2px(
                57
            )
        }
        return offest
    }
}
