/*
 * Handles the cart button for a live-stream goods item. It runs the goods detail request and the
 * new-user check together, then checks the goods status. Depending on the result it rejects with a
 * toast, opens the mall page for virtual goods, or shows the SKU selection dialog. The dialog
 * result either adds the goods to the cart through ShopcartModel or opens the checkout page by
 * URL. The new-user result and the last dismissed selection are kept in fields and reused on later
 * clicks.
 */
package com.ralvavan.fushi.widget

import android.app.Activity
import android.graphics.Color

import com.dorrotor.base_lib.constant.AppUrlAddress
import com.dorrotor.base_lib.model.ShopcartModel
import com.dorrotor.base_lib.net.ServiceFactory
import com.dorrotor.base_lib.net.cart.AddCartReq
import com.dorrotor.base_lib.net.goods.GoodsDetailBean
import com.dorrotor.base_lib.net.goods.GoodsDetailReq
import com.dorrotor.base_lib.net.goods.GoodsNewUserReq
import com.dorrotor.base_lib.net.goods.GoodsSkuBean
import com.dorrotor.base_lib.net.helper.RxHelper
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean
import com.dorrotor.base_lib.utils.ARouterEx
import com.dorrotor.base_lib.utils.CollectionUtils
import com.dorrotor.base_lib.utils.LoginUtils
import com.dorrotor.base_lib.utils.ToastUtils
import com.ralvavan.fushi.R
import com.ralvavan.niangaomama.mall.sku.GoodsSelectionDialog
import com.ralvavan.niangaomama.mall.sku.OnGoodsSelectedListener
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

/**
 * 点击购物车按钮时，先并行请求商品详情和是否是新用户，两个结果合并后再校验并弹出商品 sku 选择弹框
 */
class ShoppingCarBusinessPresenter(
        val view: ShoppingCarBusinessView.View,
        val activity: Activity,
        val listener: ShoppingDialogListener) : ShoppingCarBusinessView.Presenter {

    /**
     * -1 means unknown or failed, 1 means a new user and 2 means not a new user; only 2 is reused
     * without asking the server again.
     */
    private var goodsNewUserFlag = -1

    /**
     * Passed to the dialog's isShowBuy on every show.
     */
    private var isShowBug = false

    // sku 弹框关闭时，缓存已经选择的商品
    private var cacheGoodsSelection: GoodsDetailBean? = null
    private var cachePropComboSelection: PropComboBean? = null
    /**
     * Zero means there is no usable cached count.
     */
    private var cacheCountSelection = 0

    override fun onClickShopcart(mallGoodsBean: QueryLiveGoodsListBean.MallGoodsBean) {
        val uid = LoginUtils.getUserId()

        val queryGoodsDetailXO = goodsDetailBeanObservable(mallGoodsBean.goodsId, mallGoodsBean.activityId)
        val queryGoodsNewUserXO = goodsNewUserObservable(uid)

        // zip emits once both requests have emitted. The Int is dropped because the map below has
        // already written goodsNewUserFlag, which the checks read through isGoodsNewUser.
        Observable.zip(queryGoodsDetailXO, queryGoodsNewUserXO, BiFunction { goodsDetailBean: GoodsDetailBean, _: Int ->
            return@BiFunction goodsDetailBean
        }).subscribe(Consumer {
            if (it == null){
                return@Consumer
            }
            // The checks run in order, and the first one that fails shows its toast and stops; an
            // off-shelf item that is also sold out only reports being off shelf.
            if (it.isStatusOffShelves){
                ToastUtils.toast("商品已下架")
                return@Consumer;
            }
            if (it.isStatusRemoved) {
                ToastUtils.toast("商品已失效")
                return@Consumer;
            }
            if (it.stock <= 0){
                ToastUtils.toast("商品已售罄，正在努力备货中")
                return@Consumer
            }
            // activityJoinUser 1 limits the item to new users; with the flag at -1 after a failed
            // check, the user counts as not new and is rejected.
            if (!isGoodsNewUser() && it.activityJoinUser == 1) {
                ToastUtils.toast("仅限新用户购买")
                return@Consumer;
            }
            // A new user can still be refused on a new-user item when addCart is 0.
            if (isGoodsNewUser() && it.activityJoinUser == 1 && it.addCart == 0) {
                ToastUtils.toast("该商品不支持加入购物车")
                return@Consumer;
            }
            if (CollectionUtils.size(it.skus) == 0) {
                ToastUtils.toast("没有可选的SKU")
                return@Consumer
            } else {
                if (it.isVirtual){
                    //虚拟商品立即购买台
                    ARouterEx.Mall.skipToMallPageByUrl(AppUrlAddress.getMallGoodsUrl(mallGoodsBean.goodsId,mallGoodsBean.activityId)).navigation()
                } else{
                    // Returning false from the listener keeps the dialog from showing.
                    if (listener.beforeShowSkuDialog(it)){
                        showGoodsSelectionDialog(it)
                    }
                }
                return@Consumer
            }
        }, Consumer<Throwable> { })
    }

    /**********************请求商品详情 **********************/
    private fun goodsDetailBeanObservable(goodsId: Long, activityId: Long): Observable<GoodsDetailBean> {
        val goodsDetailReq = GoodsDetailReq()
        goodsDetailReq.goodsId = goodsId
        goodsDetailReq.activityId = activityId
        return ServiceFactory.getServiceFactory().goodsService.goodsDetail(goodsDetailReq).compose(RxHelper.handleResult())
    }

    private fun goodsNewUserObservable(uid: Long): Observable<Int> {
        // Only a cached 2 skips the network, so a new user or an unknown result is asked again on
        // every click.
        val observable: Observable<Int> = if (goodsNewUserFlag == 2) {
            Observable.just(goodsNewUserFlag).observeOn(AndroidSchedulers.mainThread())
        } else {
            ServiceFactory.getServiceFactory().goodsService.isNewUser(GoodsNewUserReq(uid))
                    .compose(RxHelper.handleResult())
                    .map(object : io.reactivex.functions.Function<Boolean, Int> {
                        override fun apply(t: Boolean): Int {
                            goodsNewUserFlag = if (t) 1 else 2
                            return goodsNewUserFlag;
                        }
                    })
                    .onErrorReturn(object : io.reactivex.functions.Function<Throwable, Int> {
                        override fun apply(t: Throwable): Int {
                            goodsNewUserFlag = -1
                            return goodsNewUserFlag;
                        }
                    })
        }
        return observable;
    }

    private fun isGoodsNewUser(): Boolean {
        return goodsNewUserFlag == 1;
    }

    /**********************显示商品Sku选择 **********************/
    private fun showGoodsSelectionDialog(detailBean: GoodsDetailBean) {
        val goodsSelectionDialog = GoodsSelectionDialog(activity)
        goodsSelectionDialog.isShowBuy = isShowBug
        // For example, dismissing goods id 5 with a combo and a count of 2, then tapping goods 5
        // again, restores that choice; goods 6, or a count of 0, starts empty.
        if (isCacheSelecetionValid(detailBean)) {
            goodsSelectionDialog.setGoods(detailBean, cachePropComboSelection, cacheCountSelection)
        } else {
            goodsSelectionDialog.setGoods(detailBean, null, 0)
        }

        goodsSelectionDialog.setUIStyle(Color.parseColor("#FF2266"),
                activity.resources.getDrawable(R.drawable.fushi_detail_shop_dialog_ok_bg),
                activity.resources.getDrawable(R.drawable.fushi_detail_shop_dialog_bg),
                "加入购物车")

        goodsSelectionDialog.setCancelable(true)
        goodsSelectionDialog.setOnGoodsSelectedListener(object : OnGoodsSelectedListener {
            // Runs when the dialog closes with a selection, saving it for the next open of the
            // same goods.
            override fun onHasSelectionDismiss(goods: GoodsDetailBean, comboBean: PropComboBean, count: Int) {
                cacheGoodsSelection = goods
                cachePropComboSelection = comboBean
                cacheCountSelection = count
            }

            override fun onGoodsSelected(isAddCart: Boolean, goods: GoodsDetailBean, sku: GoodsSkuBean,
                                         itemNum: Int) {
                if (isAddCart) {
                    addGoodsToCart(goods, sku, itemNum)
                } else {
                    buyGoods(goods, sku, itemNum)
                }
            }
        })
        goodsSelectionDialog.setCanceledOnTouchOutside(true)
        goodsSelectionDialog.show()
    }

    private fun isCacheSelecetionValid(detailBean: GoodsDetailBean): Boolean {
        return cacheGoodsSelection != null && cacheGoodsSelection != null && cacheGoodsSelection!!.id == detailBean.id
                && cachePropComboSelection != null && cacheCountSelection > 0
    }

    /******************* 添加购物车 ***********************/
    fun addGoodsToCart(goods: GoodsDetailBean, sku: GoodsSkuBean, itemNum: Int) {
        val pictureUrlSnapshot = goods.getPicture0()
        // activityType is 2 when the goods has an activity (activityId above 0), else 1; both
        // price snapshots take the SKU app price.
        val addCartReq = AddCartReq.Builder()
                .goodsId(goods.getId())
                .skuId(sku.getId())
                .goodsNameSnapshot(goods.getName())
                .optionsSnapshot(sku.getOptionSnapshot())
                .itemPriceSnapshot(sku.getAppPrice())
                .appPriceSnapshot(sku.getAppPrice())
                .pictureUrlSnapshot(pictureUrlSnapshot)
                .itemNum(itemNum)
                .activityType(if (goods.activityId > 0) 2 else 1)
                .source(goods.getGoodsMallVO().getId())
                .jumpUrl(goods.getJumpUrl())
        // activityId goes into the request only for non-V2 goods.
        if (!goods.isV2){
            addCartReq.activityId(goods.activityId)
        }

        // On failure the error message is shown and queryShopCarNum refreshes the count shown by
        // the view.
        ShopcartModel.addCart(addCartReq.build()).subscribe(Consumer {
            ToastUtils.toast("加入购物车成功")
            view.onSuccessAdd2ShopCar(goods, sku, itemNum)
        }, Consumer<Throwable> {
            ToastUtils.toast(it.message)
            queryShopCarNum()
        })
    }

    /******************* 立即购买，跳到结算页 ***********************/
    fun buyGoods(goods: GoodsDetailBean, sku: GoodsSkuBean, count: Int) {
        // For goods id 10, sku 20 and count 3, the URL is the app host plus
        // trade/check?id=10&skuId=20&num=3, then the fixed flags; activityId is added only for
        // non-V2 goods whose activityId is above 0.
        val builder = StringBuilder()
        builder.append(AppUrlAddress.getAppHostUrl())
        builder.append("trade/check?")
        builder.append("id=" + goods.getId())
        builder.append("&skuId=" + sku.getId())
        builder.append("&num=" + count)
        builder.append("&fromCart=false&couponId=max&virtualFlag=false&actionType=buy")
        if (goods.activityId > 0 && !goods.isV2){
            builder.append("&activityId=" + goods.activityId)
        }
        ARouterEx.Mall.skipToMallPageByUrl(builder.toString()).navigation()
    }

    /******************* 请求购车数量 ***********************/
    fun queryShopCarNum() {
        // Errors are ignored, which leaves the shown count unchanged.
        ShopcartModel.queryShopcartNum().subscribe(Consumer { num -> view.updateShopcarNum(num) }, Consumer<Throwable> { })
    }

    /**
     * A fun interface, so callers can pass a lambda as the gate before the SKU dialog.
     */
    fun interface ShoppingDialogListener {
        fun beforeShowSkuDialog(detailBean : GoodsDetailBean) : Boolean
    }

}
