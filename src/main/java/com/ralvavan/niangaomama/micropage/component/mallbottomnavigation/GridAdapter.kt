/*
 * Shows a grid of image cells for a micro-page navigation component inside a VLayout
 * DelegateAdapter, and loads more goods once the user scrolls to the grid's end. The constructor
 * flattens the table rows from InfoData into one cell list. It then derives the column count and
 * the image width, and attaches a scroll listener to the shared RecyclerView. Binding loads each
 * cell's first image, registers exposure tracking and a throttled click. Both exposure and click
 * build a component name from the fragment-keyed HomePageNavBarDataManager, which initExposure
 * assigns, so a cell must be bound before it can be clicked.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.dorrotor.base_lib.exposure.ExposureTracker
import com.dorrotor.base_lib.exposure.bean.MicroPageExposureBean
import com.dorrotor.base_lib.micropage.MicroImageBean
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.AliOssPhotoUtils
import com.dorrotor.base_lib.utils.MicroViewUtil
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.widget.dialog.MathLoadingDialog
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.MicroPageFragment
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil
import com.ralvavan.niangaomama.micropage.component.imagelist.MicroImageListVH
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.MicroNavBarBean
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.net.HomePageNavBarDataManager
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.net.MixGoodsData
import com.ralvavan.niangaomama.micropage.component.table.MicroTableCellBean
import java.lang.reflect.Type

class GridAdapter(
    context: Context,
    var bean: InfoData,
    var navBarBean: MicroNavBarBean,
    var fragment: MicroPageFragment,
) : BaseMicroAdapter<MicroNavBarBean, MicroImageListVH>(context, navBarBean) {

    /**
     * Assigned on every bind in initExposure; getComponentName_2 reads it, so it must not be
     * called before the first bind.
     */
    lateinit var homePageNavBarDataManager: HomePageNavBarDataManager
    /**
     * Cached view type, where 0 means not fetched yet; see getItemViewType.
     */
    var itemType: Int = 0
    /**
     * Constructing the adapter with an InfoData whose tableBean is null throws here.
     */
    var tableBean: AllTypeGoodsBean = bean.tableBean!!
    val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Holds the cells of all rows in row order, so an adapter position indexes straight into this
     * list.
     */
    var tablist = mutableListOf<MicroTableCellBean>()
    val gson: Gson = Gson()
    var type: Type? = object : TypeToken<MutableList<MicroTableCellBean>?>() {}.type
    val homePageNavBarDataCallback: HomePageNavBarDataCallback
    var row: Int = 0
    var column: Int = 0
    /**
     * Working variable for the row most recently parsed in init.
     */
    var tablistFirst: List<MicroTableCellBean>? = null
    var imageWidth = 0f
    var mLogoLoadingDialog: MathLoadingDialog? = null
    /**
     * Set while a page load is in flight, so repeated scroll callbacks at the grid end send only
     * one request; the load callback resets it.
     */
    var startSuccess = false

    /**
     * Parses one table row into typed cells; for a null row Gson returns null, and the !! in init
     * then throws.
     */
    fun gsonToList(tableJsonArray: JsonArray?): List<MicroTableCellBean> {
        val gson = Gson()
        return gson.fromJson(tableJsonArray, type)
    }

    /**
     * Copies the page identifiers from the callback instance keyed by this fragment, flattens the
     * rows, and then sizes the images; addListener runs last, once the cell list is complete.
     */
    init {
        homePageNavBarDataCallback =
            HomePageNavBarDataCallback.getInstance(this.fragment.toString())
        pageName = homePageNavBarDataCallback.microPageName
        cIndex = homePageNavBarDataCallback.mCIndex
        pageId = homePageNavBarDataCallback.microPageId
        pageType = homePageNavBarDataCallback.appType
        row = tableBean.getTableInfo()!!.size
        for (i in 0..<row) {
            tablistFirst = gsonToList(tableBean.getTableInfo()?.get(i))
            // Each row overwrites column, so a ragged table takes its span from the last row; rows
            // of 3, 3 and 2 cells give 2 columns.
            column = tablistFirst?.size ?: 0
            tablist.addAll(tablistFirst!!)
        }
        val width = ScreenUtils.getScreenWidth()
        // A 1080-pixel screen with 3 columns gives 360.5, which is cut to 360 where it is used;
        // with no rows, column is 0 and coerceAtLeast(1) makes a cell the full screen width
        // instead of dividing by zero.
        imageWidth = width / column.coerceAtLeast(1) + 0.5f
        addListener()
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        // The helper is kept in layoutHelper so that the scroll listener can read this grid's
        // position range.
        layoutHelper = GridLayoutHelper(column.coerceAtLeast(1)) // 按列数创建网格布局
        return layoutHelper
    }


    /**
     * Every cell uses the same image item layout; viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MicroImageListVH {
        return MicroImageListVH(
            layoutInflater.inflate(
                R.layout.library_micro_layout_recycler_item_image,
                parent,
                false
            )
        )
    }

    var componentName = ""
    /**
     * Joins the base component name with the age and tab labels for the manager's lastMonth and
     * lastTabId; it is rebuilt before each use because those values can change between bind and
     * click.
     */
    private fun getComponentName_2(): Unit {
        componentName =
            homePageNavBarDataCallback.mComponentName + "_" + HomePageNavBarDataCallback.mapAges.get(
                homePageNavBarDataManager.lastMonth
            ) + "_" + HomePageNavBarDataCallback.mapTabs.get(homePageNavBarDataManager.lastTabId)
    }


    override fun onBindViewHolder(holder: MicroImageListVH, position: Int) {
        // Only the first data entry of each cell is shown; a cell with null or empty data throws
        // here.
        val imageBean = tablist!!.get(position).getData()!!.get(0)!!

        val bean = tablist!!.get(position).data?.get(0)?.image

        // The width limit is the cell width from init, cut to an Int.
        val newUrl = AliOssPhotoUtils.limitWidthSize(bean, imageWidth.toInt());//压缩

        MicroViewUtil.setViewHeight(holder.iv, imageWidth.toInt(), newUrl)
        MicroImageLoadUtil.load(context, holder.iv, newUrl) // 按照资源位缓存规则加载图片

        initExposure(holder, imageBean, position)

        // 1000L is the throttle interval passed to RxHelper.viewClick.
        RxHelper.viewClick(holder.itemView, 1000L) {
            getComponentName_2()
            navBarBean?.setTrackerAlias(componentName)
            // The click id packs both indices: lastCount 2 and position 4 give 2*1000 + 1000000 +
            // 4 + 1 = 1002005; ids stay apart between lastCount values only while position is
            // below 1000.
            recordExViewClick(
                this.bean.lastCount * 1000 + 1000000 + position + 1,
                holder.iv
            )
            // Passes the same first data entry that the image shows.
            MicroNodeUtil.onMicroImageClick(this, tablist!!.get(position)?.getData()?.get(0));
        }
    }

    override fun getItemCount(): Int {
        return tablist!!.size
    }


    override fun getItemViewType(position: Int): Int {
        // Fetched on first use and cached; if the callback returns 0, it is asked again on every
        // call.
        if (itemType == 0) itemType = HomePageNavBarDataCallback.getViewType()
        return itemType
    }

    private fun addListener() {

        // The base recyclerView must be set here because initExposure dereferences it with !!.
        recyclerView = bean.rv
        try {
            // The listener is added only if needListen is set at construction, and it checks the
            // flag on each scroll, so clearing the flag later turns it off without removing it.
            if (bean.needListen && bean.rv != null) {
                recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (bean.needListen) {
                            try {
                                val multiTypeDelegateAdapter: DelegateAdapter =
                                    recyclerView.adapter as DelegateAdapter
                                val manager: VirtualLayoutManager =
                                    recyclerView.layoutManager as VirtualLayoutManager
                                val topPosition: Int = manager.findFirstVisibleItemPosition()
                                val homePageNavBarDataCallback_1 =
                                    HomePageNavBarDataCallback.getInstance(fragment.toString())
                                // isJump becomes true once the first visible item lies past the
                                // callback's recommandAdapterPos.
                                homePageNavBarDataCallback_1.isJump = topPosition > homePageNavBarDataCallback_1.recommandAdapterPos
                                val lastPosition: Int = manager.findLastVisibleItemPosition()
                                // Maps the last visible global position to its sub-adapter; only
                                // the adapter that owns that position reacts.
                                val pair = multiTypeDelegateAdapter.findAdapterByPosition(lastPosition)
                                val baseMicroAdapter = pair?.second as BaseMicroAdapter<*, *>
                                if (this@GridAdapter == baseMicroAdapter) {
                                    // range.upper is the global position of this grid's last item,
                                    // so the test passes once that item is visible.
                                    if (baseMicroAdapter.layoutHelper
                                            .range.upper <= lastPosition
                                    ) {//当前adpater 上拉滑到了最后一位
                                        if (startSuccess) return  //这个是做防抖处理，只请求一次
                                        startSuccess = true
                                        showLoading(true) //显示loading
                                        val homePageNavBarDataManager =
                                            HomePageNavBarDataManager.getInstance(fragment.toString())
                                        // Requests data for the manager's current month and tab;
                                        // when the result arrives, needListen is cleared so that
                                        // this listener never fires again, the loading dialog is
                                        // hidden and the goods go to handleGoodsData.
                                        homePageNavBarDataManager.loadNavBarData(
                                            homePageNavBarDataManager.lastMonth,
                                            homePageNavBarDataManager.lastTabId
                                        ) { bean_1: MixGoodsData ->
                                            bean.needListen = false
                                            showLoading(false) //关闭 Loading
                                            homePageNavBarDataCallback_1.handleGoodsData(
                                                context,
                                                multiTypeDelegateAdapter,
                                                recyclerView,
                                                navBarBean!!,
                                                bean_1,
                                                null,
                                                fragment
                                            )
                                            startSuccess = false
                                        }
                                    }
                                }
                            } catch (e: Exception) {
                                // Cast or lookup failures, such as another adapter or layout
                                // manager on the RecyclerView, are logged and that scroll event is
                                // ignored.
                                e.printStackTrace()
                            }
                        }
                    }
                })
            }
        } catch (e: Exception) {
        }
    }

    fun showLoading(isShow: Boolean) {
        if (isShow) {
            // One dialog is created on first use and reused for every later show and hide.
            if (mLogoLoadingDialog == null) {
                mLogoLoadingDialog = MathLoadingDialog.newInstance()
                mLogoLoadingDialog!!.setShadow(false)
                mLogoLoadingDialog!!.isCancelable = true
            }
            // Checking isAdded stops the same dialog from being shown twice. context must be a
            // FragmentActivity here.
            if (!mLogoLoadingDialog!!.isAdded) mLogoLoadingDialog!!.show(
                (context as FragmentActivity).supportFragmentManager,
                "loading"
            )
        } else {
            //关闭 Loading
            if (mLogoLoadingDialog != null) mLogoLoadingDialog!!.dismissAllowingStateLoss()
        }
    }

    /**
     * Builds the exposure record for one cell from the page fields, the image's own tracking data,
     * the component name and two 1-based indices: sindex is bean.lastCount + 1 and secondSindex is
     * position + 1, so position 0 reports 1.
     */
    private fun initExposure(holder: MicroImageListVH, imageBean: MicroImageBean, position: Int) {
        val multiTypeDelegateAdapter = recyclerView!!.adapter as DelegateAdapter
        // This is where the lateinit manager is first assigned, which the click handler relies on.
        homePageNavBarDataManager = HomePageNavBarDataManager.getInstance(fragment.toString())
        getComponentName_2()
        val builder: MicroPageExposureBean.Builder = MicroPageExposureBean.Builder()
        builder.setMicro_page_name(pageName)
            .setMicro_page_id(pageId.toString())
            .setMicro_cindex(cIndex)
            .convertExposureBean(imageBean) //  资源位埋点信息
            .setComponent_name(componentName)
            .setMicro_component_type(navBarBean?.getType())
            .setMicro_cindex_background(navBarBean?.getTrackFloorIndex())
            .setMicro_component_sindex(bean.lastCount + 1)
            .setMicro_component_secondSindex(position + 1)
        // Attaches the finished record to the cell's image view.
        ExposureTracker.newInstance().initExposureMicroView(holder.iv, builder)
    }

}
