package com.ralvavan.niangaomama.micropage.component.actionv2;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.ColorsUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.base.MicroRowVH;
import com.ralvavan.niangaomama.micropage.listener.MicroGoodsAddCartListener;

/** One goods row of a micro page goods component: picture, name, price and, when asked for, a cart button. */
public class MicroGoodsItemVH extends MicroRowVH {
    public static final String DEFAULT_CART_COLOR = "#ff2266";

    public MicroGoodsItemVH(View itemView) {
        super(itemView);
    }

    public static MicroGoodsItemVH create(ViewGroup parent) {
        return new MicroGoodsItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_micro_layout_row, parent, false));
    }

    /**
     * Shows the goods; a tap opens its link, or its goods page when it has none. With showCart its
     * cart button hands the goods to the listener (the page puts it into the cart), in the
     * component's cart colour.
     */
    public void bindGoods(BaseMicroAdapter<?, ?> adapter, int sIndex, MicroGoodsBean goods, boolean showCart,
                          String cartBgColor, MicroGoodsAddCartListener listener) {
        bind(goods.getImage(), TextUtils.isEmpty(goods.getTitle1()) ? goods.getName() : goods.getTitle1(),
                itemView.getContext().getString(R.string.library_micro_goods_price, AmountUtils.changeF2Y(goods.getSellPrice())),
                showCart ? itemView.getContext().getString(R.string.library_micro_add_cart) : null);
        itemView.setOnClickListener(v -> {
            MicroNodeUtil.onMicroActionClick(adapter, goods);
            adapter.recordExViewClick(sIndex, itemView);
        });
        adapter.initExposure(sIndex, goods, itemView);
        if (showCart) {
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(action.getResources().getDisplayMetrics().density * 14);
            bg.setColor(ColorsUtils.parseColor(cartBgColor, ColorsUtils.parseColor(DEFAULT_CART_COLOR, 0)));
            action.setBackground(bg);
            action.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickAddCart(adapter.getData(), goods, image);
                }
            });
        }
    }
}
