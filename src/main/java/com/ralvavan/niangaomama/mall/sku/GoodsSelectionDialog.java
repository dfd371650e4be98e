/*
 * Lets the user pick a sku and a count of one good, then reports the choice. setGoods builds one
 * row per sku and picks a default. select marks the chosen row and reclamps the count, and
 * setCount keeps the count between 1 and the chosen sku's stock. Confirm reports the choice and
 * dismisses. Any dismiss with a selection also reports through onHasSelectionDismiss, so a confirm
 * triggers both callbacks.
 */
package com.ralvavan.niangaomama.mall.sku;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.net.goods.GoodsDetailBean;
import com.dorrotor.base_lib.net.goods.GoodsSkuBean;
import com.ralvavan.fushi.R;
import com.ralvavan.niangaomama.mall.sku.bean.PropComboBean;

/**
 * Sku choice of a good: one row per sku (sold-out skus disabled), a count (1 up to the sku's stock),
 * and the confirm button (add to cart, or buy when isShowBuy).
 */
public class GoodsSelectionDialog extends Dialog {
    private boolean isShowBuy;
    private GoodsDetailBean goods;
    private GoodsSkuBean selected;
    private int count = 1;
    private OnGoodsSelectedListener listener;
    private final LinearLayout skuList;
    private final TextView tvCount;
    private final TextView tvOk;

    public GoodsSelectionDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.fushi_dialog_goods_selection);
        skuList = findViewById(R.id.ll_sku_list);
        tvCount = findViewById(R.id.tv_sku_count);
        tvOk = findViewById(R.id.tv_sku_ok);
        findViewById(R.id.tv_sku_minus).setOnClickListener(v -> setCount(count - 1));
        findViewById(R.id.tv_sku_plus).setOnClickListener(v -> setCount(count + 1));
        tvOk.setOnClickListener(v -> {
            // Without a selected sku or a listener, the click does nothing and the dialog stays
            // open.
            if (selected == null || listener == null) {
                return;
            }
            // isAddCart is the opposite of isShowBuy.
            listener.onGoodsSelected(!isShowBuy, goods, selected, count);
            dismiss();
        });
        setOnDismissListener(d -> {
            if (selected != null && listener != null) {
                listener.onHasSelectionDismiss(goods, new PropComboBean(selected.getId()), count);
            }
        });
    }

    public boolean isShowBuy() {
        return isShowBuy;
    }

    public void setShowBuy(boolean showBuy) {
        isShowBuy = showBuy;
    }

    public void setGoods(GoodsDetailBean goods, PropComboBean combo, int count) {
        this.goods = goods;
        skuList.removeAllViews();
        // Clearing the selection first lets the loop pick a fresh default.
        selected = null;
        for (GoodsSkuBean sku : goods.skus) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.fushi_adapter_text_row, skuList, false);
            row.setText(sku.optionCode);
            row.setEnabled(sku.stock > 0);
            row.setOnClickListener(v -> select(sku));
            row.setTag(sku);
            skuList.addView(row);
            // The first in-stock sku is picked, and a later sku replaces it if its id matches
            // combo.skuId. Out-of-stock skus are never picked, so if all are out the selection
            // stays null. For skus A (stock 0), B (5) and C (2) with combo C, B is picked first
            // and then C.
            if (sku.stock > 0 && (selected == null || combo != null && combo.skuId == sku.getId())) {
                select(sku);
            }
        }
        // A count of 0 or less starts at 1, and setCount then clamps it to the stock.
        setCount(count > 0 ? count : 1);
    }

    private void select(GoodsSkuBean sku) {
        selected = sku;
        for (int i = 0; i < skuList.getChildCount(); i++) {
            View row = skuList.getChildAt(i);
            // Rows are matched by the sku object set as their tag, compared by identity.
            row.setSelected(row.getTag() == sku);
        }
        setCount(count);
    }

    private void setCount(int value) {
        // With no selection or a stock of 0, a count of 1 is still allowed. With a stock of 3, a
        // value of 5 gives 3 and a value of 0 gives 1.
        int max = selected == null ? 1 : Math.max(1, selected.stock);
        count = Math.max(1, Math.min(value, max));
        tvCount.setText(String.valueOf(count));
    }

    public void setUIStyle(int color, Drawable okBg, Drawable bg, String text) {
        tvOk.setText(text);
        tvOk.setBackground(okBg);
        findViewById(R.id.ll_sku_root).setBackground(bg);
    }

    public void setOnGoodsSelectedListener(OnGoodsSelectedListener listener) {
        this.listener = listener;
    }
}
