package com.ralvavan.niangaomama.micropage.component.actionv2;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.ColorsUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.micropage.listener.MicroGoodsAddCartListener;

/** One goods row of a micro page goods component: picture, name, price and an optional button. */
public class MicroGoodsItemVH extends RecyclerView.ViewHolder {
    public static final String DEFAULT_CART_COLOR = "#ff2266";

    public final ExLinearLayout container;
    public final ImageView ivImage;
    public final TextView tvName;
    public final TextView tvPrice;
    public final TextView tvButton;

    public MicroGoodsItemVH(View itemView) {
        super(itemView);
        container = (ExLinearLayout) itemView;
        ivImage = itemView.findViewById(R.id.iv_goods_image);
        tvName = itemView.findViewById(R.id.tv_goods_name);
        tvPrice = itemView.findViewById(R.id.tv_goods_price);
        tvButton = itemView.findViewById(R.id.tv_goods_button);
    }

    public static MicroGoodsItemVH create(ViewGroup parent) {
        return new MicroGoodsItemVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.library_micro_layout_goods_row, parent, false));
    }

    public void show(String image, String name, String price) {
        MicroImageLoadUtil.load(itemView.getContext(), ivImage, image);
        tvName.setText(name);
        tvPrice.setText(price);
    }

    /**
     * Shows the goods; a tap opens its link. With showCart its cart button hands the goods to the
     * listener (the page puts it into the cart), in the component's cart colour.
     */
    public void bindGoods(BaseMicroAdapter<?, ?> adapter, int sIndex, MicroGoodsBean goods, boolean showCart,
                          String cartBgColor, MicroGoodsAddCartListener listener) {
        show(goods.getImage(), TextUtils.isEmpty(goods.getTitle1()) ? goods.getName() : goods.getTitle1(),
                itemView.getContext().getString(R.string.library_micro_goods_price, AmountUtils.changeF2Y(goods.getSellPrice())));
        container.setOnClickListener(v -> {
            H5LinkSkipper.newInstance().skip(goods.buildUrl());
            adapter.recordExViewClick(sIndex, container);
        });
        adapter.initExposure(sIndex, goods, container);
        tvButton.setVisibility(showCart ? View.VISIBLE : View.GONE);
        if (showCart) {
            tvButton.setText(R.string.library_micro_add_cart);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(tvButton.getResources().getDisplayMetrics().density * 14);
            bg.setColor(ColorsUtils.parseColor(cartBgColor, ColorsUtils.parseColor(DEFAULT_CART_COLOR, 0)));
            tvButton.setBackground(bg);
            tvButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickAddCart(adapter.getData(), goods, ivImage);
                }
            });
        }
    }
}
