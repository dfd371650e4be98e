/*
 * Shows a bottom-sheet dialog that lists a recipe's food items and then its tools, lets the user
 * add an item to the shopping cart, and shows the cart count badge. Item rows report taps to a
 * listener built in onViewCreated. That listener records the points for a fly-to-cart animation
 * and hands the item to ShoppingCarBusinessPresenter. The presenter's dialog callback then plays
 * the animation from those shared fields and clears them. The presenter calls back through
 * updateShopcarNum and onSuccessAdd2ShopCar, and the count is re-queried on resume and after each
 * successful add.
 */
package com.ralvavan.fushi.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.dorrotor.base_lib.base.tourist.GuestEngine
import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.exposure.ExposureTracker
import com.dorrotor.base_lib.exposure.bean.NativeConvertExBean
import com.dorrotor.base_lib.net.goods.GoodsDetailBean
import com.dorrotor.base_lib.net.goods.GoodsSkuBean
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean
import com.dorrotor.base_lib.net.req.solidfood.GoodsVO
import com.dorrotor.base_lib.net.res.solidfood.RecipeDetailRes
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.AmountUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.base_lib.utils.ScreenUtils
import com.dorrotor.base_lib.utils.SharePreferenceUtils
import com.dorrotor.base_lib.utils.anim.TwoBezierEvaluator
import com.dorrotor.base_lib.utils.glide.GlideHelper
import com.dorrotor.base_lib.utils.nlog.L
import com.ralvavan.fushi.R

import java.util.concurrent.TimeUnit

private const val TAG = "SolidFoodSupermarketDialog"

/** A dialog that the system recreates (after rotation or a process restore) has lost its lists and shows none. */
class SolidFoodSupermarketDialog(val dialogVO: SolidFoodMallDialogVO = SolidFoodMallDialogVO(null, null)) : DialogFragment(), ShoppingCarBusinessView.View {

    companion object {

        fun newInstance(recipeGoodsListData: SolidFoodMallDialogVO): SolidFoodSupermarketDialog {
            return SolidFoodSupermarketDialog(recipeGoodsListData)
        }
    }

    /**
     * Stays null when onViewCreated finds no activity, and every use goes through ?. so those
     * calls do nothing then.
     */
    var presenter: ShoppingCarBusinessPresenter? = null
    var eventListener: OnEventListener? = null

    /**
     * onClickAddCar fires when the dialog's own cart icon is tapped, not a row's add button;
     * onAddCarSuccess relays the presenter's success callback.
     */
    interface OnEventListener {
        fun onClickAddCar()
        fun onAddCarSuccess(goods: GoodsDetailBean, sku: GoodsSkuBean, itemNum: Int)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fushi_fragment_shop_mall_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The badge starts hidden and only updateShopcarNum with a positive count shows it.
        val tvShopCarNum = requireView().findViewById<TextView>(R.id.tvShopCarNum)
        tvShopCarNum.visibility = View.INVISIBLE
        val ivCar = requireView().findViewById<ImageView>(R.id.ivCarShopDialog)
        ivCar.setOnClickListener {
            // The listener is told before GuestEngine decides whether the cart navigation Runnable
            // runs.
            eventListener?.onClickAddCar()
            GuestEngine.pretreatmentMethod(3, Runnable { ARouterEx.Mall.skipToCart().navigation() })
        }
        context?.apply {
            val layoutManager = VirtualLayoutManager(this)
            // Inside this with block, this is the DelegateAdapter, so the adapter set on the list
            // is the delegate that wraps itemAdapter, not itemAdapter itself.
            with(DelegateAdapter(layoutManager)) {
                //列表
                val itemAdapter = ShopMallItemAdapter(dialogVO, object : SolidFoodMallListener {

                    override fun clickItem(goodType: Int, goodVO: GoodsVO?) {
                        L.i(TAG, "ShopMallListener clickItem")
                    }

                    override fun add2Car(goodVO: GoodsVO, carView: ImageView) {
                        L.i(TAG, "ShopMallListener add2Car")
                        // Must run before the presenter call: it fills the four animation fields
                        // that the presenter's dialog callback reads.
                        beforeAdd2Car(carView, requireView().findViewById(R.id.ivCarShopDialog))
                        // A missing goodsId or activityId is sent as 0L.
                        presenter?.onClickShopcart(QueryLiveGoodsListBean.MallGoodsBean()
                                .apply { goodsId = goodVO.goodsId ?: 0L; activityId = goodVO.activityId ?: 0L })
                    }

                })
                addAdapter(itemAdapter)
                //配置列表
                requireView().findViewById<SolidShopCarRecyclerView>(R.id.list).layoutManager = layoutManager
                requireView().findViewById<SolidShopCarRecyclerView>(R.id.list).adapter = this
                // This decoration overrides nothing, so it adds no offsets or drawing.
                requireView().findViewById<SolidShopCarRecyclerView>(R.id.list).addItemDecoration(object : RecyclerView.ItemDecoration() {})
            }
        }

        // 添加购物车业务相关
        activity?.let {
            presenter = ShoppingCarBusinessPresenter(this, it, ShoppingCarBusinessPresenter.ShoppingDialogListener {
                // Fields are copied to locals so the null check and the call see the same values;
                // the animation runs only when beforeAdd2Car has set all four since the last
                // clear.
                val view = animView
                val start = startPoint
                val end = endPoint
                val control = controlPoint
                if (view != null && start != null && end != null && control != null) {
                    // The cleanup lambda runs when the flight ends, so a later callback with no
                    // new beforeAdd2Car finds null fields and does nothing.
                    startAdd2CarAnim(view, start, end, control) {
                        animView = null
                        startPoint = null
                        endPoint = null
                        controlPoint = null
                    }
                }
                true
            })
        }
    }

    // region  动画
    var animView: View? = null
    var startPoint: Point? = null
    var endPoint: Point? = null
    var controlPoint: Point? = null

    /**
     * Both points come from getLocationInWindow, so they are window coordinates of the views'
     * top-left corners.
     */
    fun beforeAdd2Car(startView: View, endView: View) {
        animView = ImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(ScreenUtils.dp2px(24), ScreenUtils.dp2px(24))
            background = context?.resources?.getDrawable(R.drawable.fushi_solidfood_supermarket_dialog_shopcar)
        }
        val startArray = IntArray(2)
        startView.getLocationInWindow(startArray)
        startPoint = Point(startArray[0], startArray[1])
        L.i(TAG, "startArray = ${startArray[0]},${startArray[1]}")
        val endArray = IntArray(2)
        endView.getLocationInWindow(endArray)
        endPoint = Point(endArray[0], endArray[1])
        L.i(TAG, "endArray = ${endArray[0]},${endArray[1]}")
        // The control x is 100 px left of the start and its y is half the vertical gap; start
        // (600,1500) and end (80,1800) give control (500,-150).
        controlPoint = Point((startArray[0] - 100), (startArray[1] - endArray[1]) / 2)
        L.i(TAG, "constrolArray = ${endArray[0]},${(startArray[1] - endArray[1]) / 2}")
    }

    /**
     * Adds animView to flRootView, then moves it along the Points TwoBezierEvaluator yields from
     * startPoint to endPoint, with controlPoint given to the evaluator. The fade and clearFunction
     * start together when the move ends.
     */
    fun startAdd2CarAnim(animView: View, startPoint: Point, endPoint: Point, controlPoint: Point, clearFunction: () -> Unit) {
        requireView().findViewById<FrameLayout>(R.id.flRootView).addView(animView)
        val valueAnimator = ValueAnimator.ofObject(TwoBezierEvaluator(controlPoint), startPoint, endPoint).apply {
            // 800 ms at constant speed, then the 100 ms fade, so a view is on screen for about 900
            // ms.
            duration = 800
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                val point = animation.animatedValue as Point
                animView.x = point.x.toFloat()
                animView.y = point.y.toFloat()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    startGONECarAnim(animView)
                    clearFunction.invoke()
                }
            })
        }
        valueAnimator.start()
    }

    /**
     * Fades the view out and detaches it at the end; each flight adds a new view, so this removal
     * keeps flRootView from keeping them.
     */
    private fun startGONECarAnim(animView: View) {
        val anim = ObjectAnimator.ofFloat(animView, "alpha", 1f, 0f).apply {
            duration = 100
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    (animView.parent as? ViewGroup)?.removeView(animView)
                }
            })
        }
        anim.start()
    }
    // endregion

    override fun onResume() {
        super.onResume()
        // The count is re-read each time the dialog returns to the foreground.
        refreshShopCarNum()
    }

    private fun refreshShopCarNum() {
        // When not logged in no query is made and the badge keeps its last state.
        if (LoginUtils.isLogin()) {
            presenter?.queryShopCarNum()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window setup needs the dialog that DialogFragment creates, so it runs here rather
        // than in onCreateView.
        val window = requireDialog().window
        requireDialog().setCanceledOnTouchOutside(true)
        // A transparent background lets the layout's own shape show, while dimAmount 0.5 dims what
        // is behind the sheet.
        window!!.setBackgroundDrawable(ColorDrawable(0x00000000))
        window.setWindowAnimations(com.dorrotor.base_lib.R.style.BottomAnim)
        window.setGravity(Gravity.BOTTOM)
        val wlp = window.attributes
        wlp.dimAmount = 0.5f
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = wlp
    }

    /**
     * Food items take the first positions and tools follow, in one vertical LinearLayoutHelper
     * section.
     */
    private inner class ShopMallItemAdapter(private val data: SolidFoodMallDialogVO, val listener: SolidFoodMallListener) : DelegateAdapter.Adapter<ShopMallItemVH>() {

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopMallItemVH {
            return ShopMallItemVH(LayoutInflater.from(parent.context), parent, listener)
        }

        /**
         * With 3 food items and 2 tools, positions 0–2 bind food indices 0–2 and position 3 binds
         * tool index 0 with the heading shown. The two ranges never overlap, so each row binds
         * once.
         */
        override fun onBindViewHolder(holder: ShopMallItemVH, position: Int) {
            val foodIngredientsSize = data.foodIngredients?.size ?: 0
            val toolsIngredientSize = data.toolsIngredients?.size ?: 0

            if (position >= 0 && foodIngredientsSize > position) {
                holder.initFood(data.foodIngredients, position == 0, position, data)
            }
            if (foodIngredientsSize <= position && foodIngredientsSize + toolsIngredientSize > position) {
                holder.initTool(data.toolsIngredients, position == foodIngredientsSize, position - foodIngredientsSize, data)
            }
        }

        override fun getItemCount(): Int {
            // A null list counts as zero rows.
            return (data.foodIngredients?.size ?: 0) + (data.toolsIngredients?.size ?: 0)
        }

    }

    /**
     * Rows hold the item they last bound and report clicks through listener; goodType says whether
     * it came from the food list (1) or the tool list (2).
     */
    inner class ShopMallItemVH(inflater: LayoutInflater, parent: ViewGroup, val listener: SolidFoodMallListener) : RecyclerView.ViewHolder(inflater.inflate(R.layout.fushi_adapter_shop_mall_dialog_item, parent, false)) {

        val tvCatelog: TextView = itemView.findViewById(R.id.tv_catalog_shopmall_dialog)
        val ivGoodIcon: SolidFoodShowCase = itemView.findViewById(R.id.iv_cover_shopmall_dialog)
        val tvGoodName: TextView = itemView.findViewById(R.id.tv_title_shopmall_dialog)
        val viewVipPrice: VipPriceTag = itemView.findViewById(R.id.tv_vip_price_shopmall_dialog)
        val tvSellPrice: TextView = itemView.findViewById(R.id.tv_sell_price_shopmall_dialog)
        val tvOriginalPrice: TextView = itemView.findViewById(R.id.tv_original_price_shopmall_dialog)
        val constraintLayoutGoodContainer: ConstraintLayout = itemView.findViewById(R.id.constraintLayoutGoodContainer)
        val ivAdd2Car: ImageView = itemView.findViewById(R.id.ivAdd2Car)
        val touchIvAdd2Car: ImageView = itemView.findViewById(R.id.touchIvAdd2Car)
        val exShopViewContaienr: FrameLayout = itemView.findViewById(R.id.ex_temp_container)

        var goodVO: GoodsVO? = null
        var goodType: Int? = null
            get() = field

        /**
         * The click streams are set up once per holder and read goodVO and goodType at tap time,
         * so they follow rebinding. throttleFirst drops any repeat tap within a second of the last
         * accepted one, and the empty error handlers swallow stream errors.
         */
        init {
            // 带曝光的商品容器
            RxView.clicks(exShopViewContaienr)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({ listener.clickItem(goodType!!, goodVO) }, { })
            // 添加购物车按钮
            RxView.clicks(touchIvAdd2Car)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({ add2Car() }, { })
        }

        /**
         * An item is added only when the visible add icon is in its selected state, which init
         * sets from shopcardInfoStatus.
         */
        fun add2Car() {
            val goodVO = this.goodVO
            if (goodVO != null && ivAdd2Car.isSelected) {
                listener.add2Car(goodVO, ivAdd2Car)
            }
        }

        fun init(goodsVO: GoodsVO?) {
            // A null item returns early, leaving the holder's previous goodVO and views as they
            // were.
            goodsVO ?: return
            this.goodVO = goodsVO
            // The destructuring is positional, so each name gets the value of GoodsVO's component
            // in that order, whatever that field is called.
            val (skuId,
                    badge,
                    goodsName,
                    effectiveDay,
                    cardNum,
                    sellPrice,
                    originalPrice,
                    goodsImages,
                    shopcardInfoStatus,
                    purchaseLink,
                    memberPrice) = goodsVO

            // 图片
            Glide.with(itemView.context)
                    .load(goodsImages?.getOrNull(0))
                    .apply(GlideHelper.getNormalOptions(itemView.context))
                    .into(ivGoodIcon)
            // 库存状态
            when {
                // null or above 5 shows NORMAL, 0 shows SOLD_OUT, and 1–5 passes the count to
                // STOCK_LESS, so 3 shows STOCK_LESS with 3.
                cardNum == null -> ivGoodIcon.setShowCaseStatus(SolidFoodShowCase.NORMAL)
                cardNum == 0L -> ivGoodIcon.setShowCaseStatus(SolidFoodShowCase.SOLD_OUT)
                0L < cardNum && cardNum <= 5L -> ivGoodIcon.setShowCaseStatus(SolidFoodShowCase.STOCK_LESS, cardNum.toInt())
                else -> ivGoodIcon.setShowCaseStatus(SolidFoodShowCase.NORMAL)
            }
            // VIP 价格
            if (memberPrice != null && SharePreferenceUtils.getUserMemberConfig()) {
                viewVipPrice.visibility = View.VISIBLE
                viewVipPrice.tvPrice.text = AmountUtils.changeF2Y(memberPrice).setMemberPrice(9)
                tvOriginalPrice.visibility = View.INVISIBLE
            } else {
                viewVipPrice.visibility = View.GONE
                // 原价
                originalPrice?.let {
                    // The original price shows when there is no sell price or the sell price is
                    // lower; sell 990 against original 1290 shows it, and 1290 against 1290 hides
                    // it.
                    when {
                        sellPrice == null -> tvOriginalPrice.visibility = View.VISIBLE
                        sellPrice >= originalPrice -> tvOriginalPrice.visibility = View.INVISIBLE
                        sellPrice < originalPrice -> tvOriginalPrice.visibility = View.VISIBLE
                    }
                    tvOriginalPrice.text = AmountUtils.changeF2Y(originalPrice).setOriginalPrice(12)
                } ?: let {
                    tvOriginalPrice.visibility = View.INVISIBLE
                }
            }

            // 名字
            tvGoodName.text = goodsName ?: ""
            // 售价
            sellPrice?.let {
                tvSellPrice.visibility = View.VISIBLE
                tvSellPrice.text = AmountUtils.changeF2Y(sellPrice).setSellPrice(12, 16)
            } ?: let {
                tvSellPrice.visibility = View.INVISIBLE
            }
            // 购物车按钮状态
            shopcardInfoStatus?.let {
                // Status 1 and 3 enable adding, and status 2 or a null status disables it. Any
                // other value leaves the state from the previous bind.
                if (shopcardInfoStatus == 1) {
                    ivAdd2Car.isSelected = true
                } else if (shopcardInfoStatus == 2) {
                    ivAdd2Car.isSelected = false
                } else if (shopcardInfoStatus == 3) {
                    ivAdd2Car.isSelected = true
                }
            } ?: let {
                ivAdd2Car.isSelected = false
            }
        }

        /**
         * The exposure position is 1-based (position + 1) within the food list. The header text
         * shows only on that list's first row.
         */
        fun initFood(foodIngredients: List<GoodsVO>?, isFirstPosition: Boolean, position: Int, recipeData: SolidFoodMallDialogVO) {
            goodType = 1
            // 商品曝光埋点
            try {
                ExposureTracker.newInstance()
                        .initExposureNativeView(exShopViewContaienr, 0, NativeConvertExBean(
                                recipeData.recipeVO.id?.toString() ?: "",
                                "辅食大全详情页_" + recipeData.recipeVO.title,
                                foodIngredients?.get(position)?.goodsName
                                        ?: "",
                                foodIngredients?.get(position)?.goodsId?.toString(),
                                "食材清单_商品列表_主料",
                                position + 1,
                                ""
                        ).apply {
                            buildUrl = AppUrlAddress.getAppHostUrl() + "goods/" + foodIngredients?.get(position)?.goodsId + "?source_from=辅食清单"
                            isGoods = true
                        })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isFirstPosition) {
                tvCatelog.visibility = View.VISIBLE
                tvCatelog.text = "主料"
            } else {
                tvCatelog.visibility = View.GONE
            }
            init(foodIngredients?.get(position))
        }

        /**
         * Same as initFood but for the tool list, with its own section label and heading, and
         * index already offset by the food count.
         */
        fun initTool(toolsIngredients: List<GoodsVO>?, isFirstPosition: Boolean, position: Int, recipeData: SolidFoodMallDialogVO) {
            goodType = 2
            // 商品曝光埋点
            try {
                ExposureTracker.newInstance()
                        .initExposureNativeView(exShopViewContaienr, 0, NativeConvertExBean(
                                recipeData.recipeVO.id?.toString() ?: "",
                                "辅食大全详情页_" + recipeData.recipeVO.title,
                                toolsIngredients?.get(position)?.goodsName
                                        ?: "",
                                toolsIngredients?.get(position)?.goodsId?.toString(),
                                "食材清单_商品列表_工具",
                                position + 1,
                                ""
                        ).apply {
                            buildUrl = AppUrlAddress.getAppHostUrl() + "goods/" + toolsIngredients?.get(position)?.goodsId + "?source_from=辅食清单"
                            isGoods = true
                        })
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (isFirstPosition) {
                tvCatelog.visibility = View.VISIBLE
                tvCatelog.text = "所需工具"
            } else {
                tvCatelog.visibility = View.GONE
            }
            init(toolsIngredients?.get(position))
        }
    }

    override fun updateShopcarNum(shopcarNum: Int) {
        // Zero or negative counts hide the badge instead of showing a number.
        if (shopcarNum > 0) {
            requireView().findViewById<TextView>(R.id.tvShopCarNum).text = shopcarNum.toString()
            requireView().findViewById<TextView>(R.id.tvShopCarNum).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvShopCarNum).visibility = View.INVISIBLE
        }
    }

    /**
     * The outer listener hears about the add first, then the badge count is queried again.
     */
    override fun onSuccessAdd2ShopCar(goods: GoodsDetailBean, sku: GoodsSkuBean, itemNum: Int) {
        eventListener?.onAddCarSuccess(goods, sku, itemNum)
        refreshShopCarNum()
    }

    /**
     * Implemented in onViewCreated: clickItem only logs, and add2Car starts the animation setup
     * and the presenter call.
     */
    interface SolidFoodMallListener {
        fun clickItem(goodType: Int, goodVO: GoodsVO?)
        fun add2Car(goodVO: GoodsVO, carView: ImageView)
    }

    /**
     * equals, hashCode and copy use only the two lists, because recipeVO is declared in the body.
     */
    data class SolidFoodMallDialogVO(
            val foodIngredients: List<GoodsVO>?, // 食材
            val toolsIngredients: List<GoodsVO>?// 工具
    ) {
        /**
         * Must be assigned before rows bind; it is read only inside the exposure try blocks of
         * initFood and initTool.
         */
        lateinit var recipeVO: RecipeDetailRes
    }
}
