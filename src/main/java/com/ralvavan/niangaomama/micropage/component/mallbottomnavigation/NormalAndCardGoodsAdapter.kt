/*
 * Shows one batch of goods in a two-column vlayout grid inside a DelegateAdapter page, and loads
 * the next batch when the user scrolls to the end of it. The rows come from the InfoData given to
 * the constructor and are copied into dataList. getItemViewType sorts each row into a card,
 * recommand or goods holder, and each holder type has its own bind method. Every bind method sizes
 * its views from imageWidth and registers exposure tracking. Page state is shared through the
 * HomePageNavBarDataCallback and HomePageNavBarDataManager instances, both looked up by
 * fragment.toString(). New batches arrive through the scroll listener's load callback, and update
 * appends them.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.dorrotor.base_lib.exposure.ExposureTracker
import com.dorrotor.base_lib.exposure.bean.MicroPageExposureBean
import com.dorrotor.base_lib.exposure.view.contract.ExViewContract
import com.dorrotor.base_lib.link.H5LinkSkipper
import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.AliOssPhotoUtils
import com.dorrotor.base_lib.utils.AmountUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.StringUtils
import com.dorrotor.base_lib.widget.dialog.MathLoadingDialog
import com.ralvavan.niangaomama.library.R
import com.ralvavan.niangaomama.micropage.MicroPageFragment
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.bean.MicroNavBarBean
import com.ralvavan.niangaomama.micropage.component.mallbottomnavigation.net.HomePageNavBarDataManager
import com.ralvavan.niangaomama.micropage.widget.MicroPriceTextView

import io.reactivex.functions.Consumer

class NormalAndCardGoodsAdapter(
    var context1: Context, var bean: InfoData,
    var navBarBean: MicroNavBarBean,
    var fragment: MicroPageFragment?
) : BaseMicroAdapter<MicroNavBarBean, ViewHolder>(context1, navBarBean) {
    /**
     * A value of 0 means the view type id is not assigned yet. getItemViewType fills each one on
     * first use from HomePageNavBarDataCallback.getViewType() and keeps it for the rest of this
     * instance's life.
     */
    var TYPE_CARD = 0
    var TYPE_GOODS = 0
    var TYPE_RECOMMAND = 0


    val layoutInflater: LayoutInflater = LayoutInflater.from(context1)
    /**
     * Cell width in pixels is half of the screen width, minus the padding and shadow on both
     * sides, plus one. For example, on a 1080px screen where dp2px(8) returns 24: (1080 - 48 - 48)
     * / 2 + 1 = 493.
     */
    var rvPaddingHorizontal = ScreenUtils.dp2px(8)
    /**
     * Raw pixels, not converted from dp. It is added once to the container's width and height in
     * adjuestItemHeight.
     */
    var shadow = 24
    var vGap1 = ScreenUtils.dp2px(8)
    var imageWidth = ((ScreenUtils.getScreenWidth() - rvPaddingHorizontal * 2 - shadow * 2) / 2f + 1).toFloat()

    var dataList: MutableList<AllTypeGoodsBean> = ArrayList()
    /**
     * Pixel height reserved under the square image for the text rows. adjuestItemHeight adds it to
     * the item height.
     */
    val otherHeight = context1.resources.getDimension(R.dimen.dimen_132dp)

    /**
     * Looked up once with the same fragment.toString() key as the scroll listener, so both share
     * the page's state. init copies its page fields into the base adapter.
     */
    val homePageNavBarDataCallback =
        HomePageNavBarDataCallback.getInstance(fragment.toString())

    /**
     * Reassigned on every initExposure call. updateComponentName reads it, so a bind must run
     * before that method.
     */
    lateinit var homePageNavBarDataManager: HomePageNavBarDataManager

    /**
     * Created on the first showLoading(true) and reused after that, so repeated loads show the
     * same dialog instance.
     */
    var mLogoLoadingDialog: MathLoadingDialog? = null

    //切换分页和批次菜单，加载新的菜单数据
    var startSuccess = false

    /**
     * Overwritten on every goods bind, so it only holds the sales of the most recently bound item.
     */
    var saleNumber = ""
    var componentName = ""

    init {

        // Runs before dataList is filled. The scroll listener only reads this adapter's state when
        // a scroll event happens, so the order does not matter.
        addListener()

        //初始化微页面信息
        pageName = homePageNavBarDataCallback.microPageName
        cIndex = homePageNavBarDataCallback.mCIndex
        pageId = homePageNavBarDataCallback.microPageId
        pageType = homePageNavBarDataCallback.appType

        dataList.clear()
        // bean.dataList must not be null here, or the !! throws while the adapter is being
        // constructed.
        dataList.addAll(bean.dataList!!)
    }


    /**
     * A two-column grid with auto-expand turned off, so a single last item keeps the width of one
     * column instead of spanning both. Only the first adapter of the page gets an 8dp top padding.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        layoutHelper = GridLayoutHelper(2).apply {
            setAutoExpand(false)
            if (bean.firstAdapter){
                rvPaddingHorizontal?.let { setPadding(it, ScreenUtils.dp2px(8), it,0) }
            }else{
                rvPaddingHorizontal?.let { setPadding(it, 0, it,0) }
            }

           // Only the three goods bottom types use navBarBean.borderColor as the background. That
           // value must be a string Color.parseColor accepts, such as "#RRGGBB", or it throws.
           if (bean.bottomType == HomePageNavBarDataCallback.END_TYPE_GOODS_LISTEN || bean.bottomType == HomePageNavBarDataCallback.END_TYPE_GOODS || bean.bottomType == HomePageNavBarDataCallback.END_TYPE_BOTH){
               if (navBarBean.borderColor.isNotEmpty()) {
                   bgColor = Color.parseColor(navBarBean.borderColor)
               } else {
                   bgColor = Color.parseColor("#ffffff")
               }
           }else{
               bgColor = Color.parseColor("#ffffff")

           }

        }
        return layoutHelper
    }

    /**
     * Card and recommand types are checked by value. Any other view type inflates the plain goods
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == TYPE_CARD) {
            val view = layoutInflater.inflate(R.layout.library_micro_layout_recycler_item_image_corner, parent, false)
            return CardVH(view)
        }
        if (viewType == TYPE_RECOMMAND) {
            val view = layoutInflater.inflate(R.layout.library_micro_layout_mall_navigation_recommand_goods, parent, false)
            return MicroRecommandGoodsVH(view)
        }
        val itemView = layoutInflater.inflate(R.layout.library_micro_layout_mall_navigation_goods, parent, false)
        return MicroGoodsVH(itemView)
    }

    private fun addListener() {
        // recyclerView is assigned even when needListen is false. The listener is added only when
        // needListen is true and bean.rv is not null.
        recyclerView = bean.rv
        try {

            if (bean.needListen) {

                if (bean.rv != null) {

                    recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                            // Checked again on every scroll. The load callback calls
                            // setNeedListen(false), which turns this listener into a no-op without
                            // removing it.
                            if (bean.needListen) {
                                try {
                                    // These casts expect a DelegateAdapter and a
                                    // VirtualLayoutManager. A mismatch throws, and the catch below
                                    // swallows it.
                                    val adapter = recyclerView.adapter as DelegateAdapter
                                    val manager = recyclerView.layoutManager as VirtualLayoutManager
                                    val firstItemPosition = manager.findFirstVisibleItemPosition()

                                    val instance = HomePageNavBarDataCallback.getInstance(fragment.toString())
                                    //记录是否已滚动超过推荐模块的位置
                                    instance.isJump = firstItemPosition > instance.recommandAdapterPos

                                    val lastItemPosition = manager.findLastVisibleItemPosition()

                                    val pair = adapter.findAdapterByPosition(lastItemPosition)
                                    // The second element of the pair is the sub-adapter that owns
                                    // the last visible position. If the pair is null, the cast
                                    // throws and the catch handles it.
                                    val lastVisibleAdapter = pair?.second as BaseMicroAdapter<*, *>


                                    // Adapters are matched through toString, so only the adapter
                                    // that owns the last visible item goes on to check whether it
                                    // reached its end.
                                    if (this@NormalAndCardGoodsAdapter.toString() == lastVisibleAdapter.toString()) {

                                        val layoutHelper = lastVisibleAdapter.layoutHelper
                                        val range = layoutHelper.getRange()
                                        val upper = range.getUpper()

                                        // upper is the last global position in this grid's range.
                                        // For example, with a range of [20, 39], the load starts
                                        // once position 39 becomes visible.
                                        if (lastItemPosition >= upper) {

                                            //那么要加载新的数据
                                            //首先是要启动状态，确保只加载一次
                                            if (!startSuccess) {
                                                //开始加载，标记是否已经开始加载
                                                startSuccess = true


                                                val dataManager = HomePageNavBarDataManager.getInstance(fragment.toString())


                                                //loading动画
                                                showLoading(true)


                                                // Loads the next batch with the month and tab that
                                                // were used last. startSuccess is reset only inside
                                                // this callback, so no second request starts until
                                                // the first one answers.
                                                dataManager.loadNavBarData(dataManager.lastMonth, dataManager.lastTabId){
                                                    bean.setNeedListen(false)
                                                    showLoading(false);
                                                    instance.handleGoodsData(context1, adapter, recyclerView, navBarBean, it, this@NormalAndCardGoodsAdapter, fragment)
                                                    startSuccess = false
                                                }

                                            }

                                        }

                                    }
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                        }


                    })
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Appends instead of replacing, and notifies only the new range. For example, 10 existing rows
     * plus 6 new ones gives notifyItemRangeInserted(10, 6). Because bean is replaced, lastCount
     * and noRecommand now come from infoData for every row, old rows included.
     */
    fun update(infoData: InfoData) {
        val before = dataList.size
        bean = infoData
        dataList.addAll(bean.dataList!!)
        notifyItemRangeInserted(before, dataList.size - before)
    }




    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
       // A row with type 2 is always a card. Otherwise the adapter-wide noRecommand flag decides
       // whether every other row is a recommand holder or a goods holder.
       if (dataList[position].type == 2) {

            if (TYPE_CARD == 0) {
                TYPE_CARD = HomePageNavBarDataCallback.getViewType()
            }
            return TYPE_CARD
        }

        if (!bean.noRecommand){
            if (TYPE_RECOMMAND == 0) {
                TYPE_RECOMMAND = HomePageNavBarDataCallback.getViewType()
            }
            return TYPE_RECOMMAND
        }


        if (TYPE_GOODS == 0) {
            TYPE_GOODS = HomePageNavBarDataCallback.getViewType()
        }

        return TYPE_GOODS
    }

    /**
     * Dispatches on the holder class. Any holder that is not a CardVH or a MicroGoodsVH is cast to
     * MicroRecommandGoodsVH.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is CardVH) {
            val vh = holder as CardVH?
            bindCard(vh!!, position)
        } else if (holder is MicroGoodsVH) {
            bindGoods(holder as MicroGoodsVH, position, dataList[position])
        } else {
            val holder1 = holder as MicroRecommandGoodsVH
            bindRecommandGoods(holder1, position, dataList[position])
        }
    }

    /**
     * Loads the card image at imageWidth, sets the container size, and throttles clicks to one per
     * 1000 ms. The click is recorded at bean.lastCount + position, an index counted across
     * batches; for example, lastCount 20 and position 3 give 23.
     */
    private fun bindCard(holder: CardVH, position: Int) {
        MicroImageLoadUtil.load(
            context1, holder.iv, AliOssPhotoUtils.limitWidthSize(dataList[position].image, imageWidth.toInt())
        )
        adjuestItemHeight(holder.mContainer)
        RxHelper.viewClick(holder.itemView, 1000, Consumer {
            recordExViewClick(bean.lastCount + position, holder.mContainer)
            H5LinkSkipper.newInstance().skip(dataList[position].useUrlApp)
        })

        //埋点
        initExposure(holder.mContainer, dataList[position], position)
    }

    private fun bindGoods(holder: MicroGoodsVH, position: Int, goodsBean: AllTypeGoodsBean) {


        //商品图片
        MicroImageLoadUtil.load(
            context1, holder.goodsImage, AliOssPhotoUtils.limitWidthSize(goodsBean.pictures?.get(0), imageWidth.toInt())
        )

        //销售角标
        if (!TextUtils.isEmpty(navBarBean.saleCornerLabel)) {
            holder.ivSaleMark.visibility = View.VISIBLE
            MicroImageLoadUtil.load(
                context1,
                holder.ivSaleMark,
                AliOssPhotoUtils.limitWidthSize(
                    navBarBean.saleCornerLabel,
                    ScreenUtils.dp2px(40)
                )
            )
        } else {
            holder.ivSaleMark.visibility = View.GONE
        }



        // The limited-time price overlay shows only when timeLimitV2 is set, priceMap is present,
        // and its originSellPrice is above sellPrice. In every other case both views are set to
        // GONE, because recycled holders keep their old state.
        if (goodsBean.timeLimitV2 && goodsBean.priceMap != null && goodsBean.priceMap.originSellPrice > goodsBean.sellPrice) {
            holder.imgContainer.visibility = View.VISIBLE
            holder.mLinLimitV2.visibility = View.VISIBLE
            holder.mLimitV2Price.setParams(
                MicroPriceTextView.Params.Builder()
                    .hilightColor(Color.parseColor("#ffffff"))
                    .price1(AmountUtils.changeF2Y(goodsBean.sellPrice))
                    .price1Bold(true)
                    .showPrice2(true)
                    .price2(AmountUtils.changeF2Y(goodsBean.originSellPrice).toString() + "")
                    .normalColor(Color.parseColor("#ffffff"))
                    .textSizeFraction(1.5f)
                    .build()
            )
        } else {
            holder.imgContainer.visibility = View.GONE
            holder.mLinLimitV2.visibility = View.GONE
        }


        // The video tag and its placeholder always share the same visibility.
        holder.ivVideoTag.visibility = if (goodsBean.showVideoTag()) View.VISIBLE else View.GONE
        holder.ivVideoTagPlaceholder.visibility = if (goodsBean.showVideoTag()) View.VISIBLE else View.GONE
        //商品名称
        holder.title.text = goodsBean.name


        wrapLabel(goodsBean, holder)


        //当前价格
        holder.priceNow.setParams(
            MicroPriceTextView.Params.Builder().hilightColor(-45224)
                .price1(AmountUtils.changeF2Y(goodsBean.sellPrice))
                .decimalNormal(true)
                .showPrice2(false)
                .build()
        )

        //销量
        saleNumber = goodsBean.sales.toString() + ""
        // Sales above 9999 show a capped text, for example 12000 gives "已售9999+". Sales from 1 to
        // 9999 use the formatted resource string. Zero or negative sales hide the view with
        // INVISIBLE, so it keeps its space.
        if (goodsBean.sales > 9999) {
            holder.payNumber.visibility = View.VISIBLE
            holder.payNumber.text = "已售9999+"
        } else if (goodsBean.sales > 0) {
            holder.payNumber.visibility = View.VISIBLE
            holder.payNumber.text = String.format(context1.getString(R.string.library_pay_number), goodsBean.sales)
        } else {
            holder.payNumber.visibility = View.INVISIBLE
        }


        // 会员到手价显示处理
        holder.memberlinePrice.wrapperPriceForNavbarGoods(goodsBean)

        //购物车按钮处理
        wrapCart(holder, goodsBean)

        // The sizes are applied again on every bind, because a recycled holder may come from
        // another adapter's layout state.
        adjuestImageHeight(holder.goodsImage)
        adjuestItemHeight(holder.mContainer)

        initClickListen(holder, goodsBean, position)

        //埋点
        initExposure(holder.mContainer, goodsBean, position)

    }

    /**
     * Rebuilds componentName from the data manager's current month and tab, then registers
     * exposure for the view. The sindex is counted from 1 across batches: lastCount 20 and
     * position 0 give 21.
     */
    private fun initExposure(exView: View, goodsBean: AllTypeGoodsBean, position: Int) {

        homePageNavBarDataManager = HomePageNavBarDataManager.getInstance(fragment.toString())
        updateComponentName()

        val builder = MicroPageExposureBean.Builder()
        builder.setMicro_page_name(pageName).setMicro_page_id(pageId.toString()) //主页面ID
                .setMicro_cindex(cIndex)
                .setComponent_name(componentName)
                .setMicro_component_type(navBarBean.type)
                .setMicro_cindex_background(navBarBean.trackFloorIndex)
                .setMicro_component_sindex(bean.lastCount + position + 1)


        // Reports the image and its link only for rows that are not type 1 while noRecommand is
        // set. Every other case, including all rows in recommand mode, goes through
        // convertExposureBean.
        if (goodsBean.type != 1 && bean.noRecommand) {
            builder.setExposure_content(goodsBean.image).setExposure_content_link(goodsBean.useUrlApp)
        } else {
            builder.convertExposureBean(goodsBean)
        }


        ExposureTracker.newInstance().initExposureMicroView(exView, builder)
    }

    private fun updateComponentName(){
        // Joins three parts with "_". If a map has no key for lastMonth or lastTabId, the lookup
        // gives null, and Kotlin string concatenation writes it as "null". Recommand mode then
        // appends an extra suffix.
        componentName = homePageNavBarDataCallback.mComponentName + "_" +
                HomePageNavBarDataCallback.mapAges[homePageNavBarDataManager.lastMonth] + "_" +
                HomePageNavBarDataCallback.mapTabs[homePageNavBarDataManager.lastTabId]

        if (!bean.noRecommand){
            componentName += "_拼接推荐模块"
        }
    }

    private fun wrapLabel(goodsBean: AllTypeGoodsBean, holder: MicroGoodsVH) {
        //原标签
        if (goodsBean.getGoodsLabel() != null) {
            // One label shows label1 and hides label2. Two or more labels show the first two. An
            // empty list hides both. If getGoodsLabel() returns null, none of the branches runs,
            // and the recycled holder keeps its previous label state.
            when {
                goodsBean.getGoodsLabel().size === 1 -> {
                    holder.label1.visibility = View.VISIBLE
                    holder.label2.visibility = View.INVISIBLE
                    holder.label1.text = goodsBean.getGoodsLabel()[0]
                }
                goodsBean.getGoodsLabel().size >= 2 -> {
                    holder.label1.visibility = View.VISIBLE
                    holder.label2.visibility = View.VISIBLE
                    holder.label1.text = goodsBean.getGoodsLabel()[0]
                    holder.label2.text = goodsBean.getGoodsLabel()[1]
                }
                else -> {
                    holder.label1.visibility = View.INVISIBLE
                    holder.label2.visibility = View.INVISIBLE
                }
            }
        }
    }


    private fun wrapCart(holder: MicroGoodsVH, goodsBean: AllTypeGoodsBean) {
        // The drawable level records which button is shown, checked in this order: group buy is 1,
        // cart is 3, go-buy is 2. initClickListen reads the level back to decide what a click
        // does. In recommand mode the button is always hidden.
        if (bean.noRecommand) {
            holder.mImgCart.visibility = View.VISIBLE
            //拼团点击：1
            if (goodsBean.groupBuyEntity != null) {
                holder.mImgCart.setImageLevel(1)
            } else if (navBarBean.isShowCart == 1) {
                //购物车按钮：3
                holder.mImgCart.setImageLevel(3)
            } else if (navBarBean.isShowGoBuyBtn == 1) {
                //去购买按钮：2
                holder.mImgCart.setImageLevel(2)
            } else {
                holder.mImgCart.visibility = View.GONE
            }
        } else {
            holder.mImgCart.visibility = View.GONE
        }
    }

    private fun initClickListen(holder: MicroGoodsVH, goodsBean: AllTypeGoodsBean, position: Int) {
        // A tap on the item navigates first and then records the click with clickCart false.
        RxHelper.viewClick(holder.itemView, 1000, Consumer {
            handlerClick(goodsBean)
            viewRecordExViewClick(bean.lastCount + position,  holder.itemView,false, goodsBean)
        })

       val shopCartView = holder.mImgCart
        RxHelper.viewClick(shopCartView, 1000, Consumer {
            viewRecordExViewClick(bean.lastCount + position,  holder.itemView, true, goodsBean)
            // Uses the level set in wrapCart. Levels 1 and 2 navigate like a tap on the item,
            // level 3 calls the add-cart listener when one is set, and any other level does
            // nothing.
            val imageLv = shopCartView.drawable.level

            when (imageLv) {
                1, 2 -> handlerClick(goodsBean)
                3 -> {

                    if (microGoodsAddCartListener != null) {
                        microGoodsAddCartListener.onClickAddCart(data,goodsBean, shopCartView)
                    }
                }
            }
        })
    }

    //记录点击埋点
    private fun viewRecordExViewClick(pos: Int, attchView: View,clickCart: Boolean, goodsBean: AllTypeGoodsBean ) {
        // Sets the tracker alias to the current componentName before recording. For cart clicks on
        // a view that implements ExViewContract, the view's exposure content is overwritten with
        // the goods name plus a cart suffix, so the recorded event names the button.
        updateComponentName()
        navBarBean.setTrackerAlias(componentName)
        if (clickCart){
            if (attchView is ExViewContract<*>) {
                val bean = (attchView as ExViewContract<*>).viewData
                bean.setExposure_content("${goodsBean.name}_购物车按钮")
            }
        }
        recordExViewClick(pos, attchView)
    }


    //跳转和点击埋点处理
    private fun handlerClick(goodsBean: AllTypeGoodsBean) {
        // Passes this adapter with the goods, so MicroNodeUtil can work with the adapter's page
        // fields.
        MicroNodeUtil.onMicroActionClick(this, goodsBean)
    }



    /**
     * 设置图片大小
     */
    private fun adjuestImageHeight(view: View) {
        // Makes the image a square with a side of imageWidth, for example 493 x 493.
        val imageGoodsLayoutParams = view.layoutParams
        imageGoodsLayoutParams.height = imageWidth.toInt()
        imageGoodsLayoutParams.width = imageWidth.toInt()
        view.layoutParams = imageGoodsLayoutParams
    }

    /**
     * 设置item的高度
     */
    private fun adjuestItemHeight(view: View) {
        // The container is the image plus shadow in width, and image plus otherHeight plus shadow
        // in height. For example, with imageWidth 493, shadow 24 and otherHeight 396px: 517 wide
        // and 913 high.
        val mContainerLayoutParams = view.layoutParams
        mContainerLayoutParams.width = imageWidth.toInt() + shadow
        mContainerLayoutParams.height = imageWidth.toInt() + otherHeight.toInt() + shadow
        view.layoutParams = mContainerLayoutParams
    }


    /**
     * context1 must be a FragmentActivity, or the cast throws. The isAdded check stops the same
     * dialog fragment from being shown twice, which would throw an exception. Dismissing uses
     * dismissAllowingStateLoss so it still works after the state is saved, and does nothing if the
     * dialog was never created.
     */
    fun showLoading(isShow: Boolean) {
        if (isShow) {
            if (mLogoLoadingDialog == null) {
                mLogoLoadingDialog = MathLoadingDialog.newInstance()
                mLogoLoadingDialog!!.setShadow(false)
                mLogoLoadingDialog!!.isCancelable = true
            }
            if (!mLogoLoadingDialog!!.isAdded) {

                mLogoLoadingDialog!!.show((context1 as FragmentActivity).supportFragmentManager, "loading")

            }
        } else {


            mLogoLoadingDialog?.dismissAllowingStateLoss()

        }
    }

    /**
     * Recommand rows never show the sale mark. The struck-through original price appears only when
     * originSellPrice is above sellPrice. A click records the row's position within this adapter
     * and opens the mall page by goodsId.
     */
    private fun bindRecommandGoods(holder: MicroRecommandGoodsVH, position: Int, goodsBean: AllTypeGoodsBean) {

        MicroImageLoadUtil.load(
            context1, holder.goodsImage, AliOssPhotoUtils.limitWidthSize(goodsBean.pictures?.get(0), imageWidth.toInt())
        )

        holder.ivSaleMark.visibility = View.GONE
        holder.ivVideoTag.visibility = if (goodsBean.showVideoTag()) View.VISIBLE else View.GONE
        holder.title1.text = StringUtils.notNullToString(goodsBean.name)
        holder.title2.text = StringUtils.notNullToString(goodsBean.subName)

        // An exception while setting the price or the click listener is caught, so exposure
        // registration and image sizing below still run.
        try {
            //当前价格
            holder.priceNow.setParams(
                MicroPriceTextView.Params.Builder().hilightColor(-45224)
                    .price1(AmountUtils.changeF2Y(goodsBean.sellPrice))
                    .price2(AmountUtils.changeF2Y(goodsBean.originSellPrice))
                    .showPrice2(goodsBean.originSellPrice > goodsBean.sellPrice)
                    .decimalNormal(true)
                    .build()
            )

            RxHelper.viewClick(holder.itemView, 1000, Consumer {
                viewRecordExViewClick(position, holder.mContainer,false, goodsBean)
                ARouterEx.Mall.skipToMallPageById(goodsBean.goodsId).navigation()
            })
        }catch (e : Exception){
            e.printStackTrace()
        }



        //埋点
        initExposure(holder.mContainer, goodsBean, position)
        adjuestImageHeight(holder.goodsImage)
    }
}
