/*
 * Renders a goodsCard bean as a run of rows that all share one type: the bean's cardType picks
 * either a shared goods row holder or a cropped image view. The item count comes from getItemSize,
 * so it counts goods for a goods card and images otherwise, and binding indexes the same list.
 * Clicks and exposure are recorded through the base adapter's recordExViewClick and initExposure.
 */
package com.ralvavan.niangaomama.micropage.component.goodscard;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.exposure.view.ExImageView;
import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.ralvavan.niangaomama.micropage.component.actionv2.MicroGoodsItemVH;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;

/** The "goodsCard" component: one card a row, a goods row (with its cart button) or a picture that opens its target. */
public class MicroGoodsCardAdapter extends BaseMicroAdapter<MicroGoodsCardBean, RecyclerView.ViewHolder> {
    private static final int TYPE_GOODS = 1;
    private static final int TYPE_IMAGE = 2;

    public MicroGoodsCardAdapter(Context context, MicroGoodsCardBean data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, because cardType belongs to the whole bean and not to
        // each card.
        return data.isGoods() ? TYPE_GOODS : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GOODS) {
            return MicroGoodsItemVH.create(parent);
        }
        ExImageView image = new ExImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The height is 160dp turned into pixels, so at density 2.0 it is 320 px, and the width
        // fills the row.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (160 * parent.getResources().getDisplayMetrics().density)));
        // The subclass is anonymous because RecyclerView.ViewHolder is abstract, and the image
        // view itself is the item view.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cart button shows only when isShowCart is exactly 1, and the row gets the cart
        // background colour and the base adapter's add-cart listener.
        if (holder instanceof MicroGoodsItemVH) {
            ((MicroGoodsItemVH) holder).bindGoods(this, position, data.getGoodsList().get(position),
                    data.getIsShowCart() == 1, data.getCartBgColor(), microGoodsAddCartListener);
            return;
        }
        MicroImageBean image = data.getImageList().get(position);
        MicroImageLoadUtil.load(context, (ImageView) holder.itemView, image.getImage());
        holder.itemView.setOnClickListener(v -> {
            MicroNodeUtil.onMicroImageClick(this, image);
            recordExViewClick(position, v);
        });
        initExposure(position, image, holder.itemView);
    }

    @Override
    public int getItemCount() {
        // Returns zero when no bean is attached, so no binding reads from a null data.
        return data == null ? 0 : data.getItemSize();
    }
}
