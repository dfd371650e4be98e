/*
 * Pairs the add-to-cart view callbacks with the presenter click that starts the flow. The view is
 * told the cart count and each successful addition.
 */
package com.ralvavan.fushi.widget

import com.dorrotor.base_lib.net.goods.GoodsDetailBean
import com.dorrotor.base_lib.net.goods.GoodsSkuBean
import com.dorrotor.base_lib.net.live.QueryLiveGoodsListBean

/** Contract of the add-to-cart flow of a goods list. */
interface ShoppingCarBusinessView {
    interface View {
        fun updateShopcarNum(shopcarNum: Int)
        /**
         * itemNum is the quantity added.
         */
        fun onSuccessAdd2ShopCar(goods: GoodsDetailBean, sku: GoodsSkuBean, itemNum: Int)
    }

    interface Presenter {
        fun onClickShopcart(mallGoodsBean: QueryLiveGoodsListBean.MallGoodsBean)
    }
}
