/*
 * Caches by id the views of one recommended goods cell: image, sale mark, video tag, two title
 * lines, price and the exposure-tracked container.
 */
package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExLinearLayout;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.widget.MicroPriceTextView;

/** A recommended goods cell under the nav bar (library_micro_layout_mall_navigation_recommand_goods). */
public class MicroRecommandGoodsVH extends RecyclerView.ViewHolder {
    public ImageView goodsImage;
    public ImageView ivSaleMark;
    public ImageView ivVideoTag;
    /**
     * Two title lines, tv_title1 and tv_title2, unlike the single title of MicroGoodsVH.
     */
    public TextView title1;
    public TextView title2;
    public MicroPriceTextView priceNow;
    /**
     * Whole cell (goods_container), typed as the exposure package's ExLinearLayout.
     */
    public ExLinearLayout mContainer;

    public MicroRecommandGoodsVH(View itemView) {
        super(itemView);
        goodsImage = itemView.findViewById(R.id.iv_goods_image);
        ivSaleMark = itemView.findViewById(R.id.iv_sale_mark);
        ivVideoTag = itemView.findViewById(R.id.iv_video_tag);
        title1 = itemView.findViewById(R.id.tv_title1);
        title2 = itemView.findViewById(R.id.tv_title2);
        priceNow = itemView.findViewById(R.id.tv_price_now);
        mContainer = itemView.findViewById(R.id.goods_container);
    }
}
