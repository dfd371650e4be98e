/*
 * Caches the views of one nav bar goods cell by id, once, when the holder is built. The adapter
 * that binds goods can then set the image, sale mark, limited-time block and price, video tag,
 * title, two labels, current price, pay count, member price and cart icon without repeated
 * lookups.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.widget.MicroPriceTextView;

/** A nav bar goods cell (library_micro_layout_mall_navigation_goods). */
public class MicroGoodsVH extends RecyclerView.ViewHolder {
    public ImageView goodsImage;
    public ImageView ivSaleMark;
    public View imgContainer;
    /**
     * Limited-time block (lin_limit_v2); its price is shown in mLimitV2Price.
     */
    public View mLinLimitV2;
    public MicroPriceTextView mLimitV2Price;
    /**
     * Video tag; ivVideoTagPlaceholder is a second image with its own id,
     * iv_video_tag_placeholder.
     */
    public ImageView ivVideoTag;
    public ImageView ivVideoTagPlaceholder;
    public TextView title;
    public TextView label1;
    public TextView label2;
    public MicroPriceTextView priceNow;
    public TextView payNumber;
    /**
     * Shows or hides itself for each goods through wrapperPriceForNavbarGoods.
     */
    public MemberLinePriceView memberlinePrice;
    public ImageView mImgCart;
    /**
     * The whole cell (goods_container), typed as the exposure package's ExLinearLayout.
     */
    public ExLinearLayout mContainer;

    public MicroGoodsVH(View itemView) {
        super(itemView);
        goodsImage = itemView.findViewById(R.id.iv_goods_image);
        ivSaleMark = itemView.findViewById(R.id.iv_sale_mark);
        imgContainer = itemView.findViewById(R.id.img_container);
        mLinLimitV2 = itemView.findViewById(R.id.lin_limit_v2);
        mLimitV2Price = itemView.findViewById(R.id.tv_limit_v2_price);
        ivVideoTag = itemView.findViewById(R.id.iv_video_tag);
        ivVideoTagPlaceholder = itemView.findViewById(R.id.iv_video_tag_placeholder);
        title = itemView.findViewById(R.id.tv_goods_title);
        label1 = itemView.findViewById(R.id.tv_label1);
        label2 = itemView.findViewById(R.id.tv_label2);
        priceNow = itemView.findViewById(R.id.tv_price_now);
        payNumber = itemView.findViewById(R.id.tv_pay_number);
        memberlinePrice = itemView.findViewById(R.id.tv_member_line_price);
        mImgCart = itemView.findViewById(R.id.img_cart);
        mContainer = itemView.findViewById(R.id.goods_container);
    }
}
