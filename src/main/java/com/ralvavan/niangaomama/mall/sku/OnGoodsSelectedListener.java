/*
 * Receives the sku dialog's results: the confirmed choice, and the last selection whenever the
 * dialog closes with one.
 */
package com.ralvavan.niangaomama.mall.sku;

import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.net.goods.GoodsSkuBean;
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean;

public interface OnGoodsSelectedListener {
    void onHasSelectionDismiss(GoodsDetailBean goods, PropComboBean comboBean, int count);

    void onGoodsSelected(boolean isAddCart, GoodsDetailBean goods, GoodsSkuBean sku, int itemNum);
}
