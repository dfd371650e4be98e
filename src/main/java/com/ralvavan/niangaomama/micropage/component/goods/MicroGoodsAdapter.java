/*
 * Adapter for the goods-list component, one row per entry of data.getList(). Each bind loads the
 * picture, sets name and title1, and formats the sell price through AmountUtils.changeF2Y and a
 * string resource. It routes taps through MicroNodeUtil, registers exposure, and shows or hides
 * the cart button from isShowCart. The cart button forwards to microGoodsAddCartListener when one
 * is set.
 */
package com.ralvavan.niangaomama.micropage.component.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AmountUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.micropage.component.base.MicroImageLoadUtil;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;

/**
 * The "goodsList" component: one row per goods with its picture, name, subtitle and price, and a
 * cart button when isShowCart is 1; a tap opens the goods' link, or its goods page when it has none.
 * The row (an exposure view) holds the goods' node for its tap's record.
 */
public class MicroGoodsAdapter extends BaseMicroAdapter<MicroGoodsListBean, MicroGoodsAdapter.GoodsVH> {

    public MicroGoodsAdapter(Context context, MicroGoodsListBean data) {
        super(context, data);
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's, and not attached to the
        // parent.
        return new GoodsVH(LayoutInflater.from(context).inflate(R.layout.library_micro_layout_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        // Safe to index because getItemCount gives 0 when data is null, so binds only happen while
        // data and its list have entries.
        MicroGoodsBean goods = data.getList().get(position);
        MicroImageLoadUtil.load(context, holder.ivGoods, goods.getImage());
        // notNullToString keeps null name or title1 values from reaching setText.
        holder.tvName.setText(StringUtils.notNullToString(goods.getName()));
        holder.tvTitle.setText(StringUtils.notNullToString(goods.getTitle1()));
        // The price converted by changeF2Y fills the library_micro_goods_price format string.
        holder.tvPrice.setText(context.getString(R.string.library_micro_goods_price, AmountUtils.changeF2Y(goods.getSellPrice())));
        // RxHelper.viewClick runs the goods action first, then records the click on the row.
        RxHelper.viewClick(holder.itemView, o -> {
            MicroNodeUtil.onMicroActionClick(this, goods);
            recordExViewClick(position, holder.itemView);
        });
        // The goods bean itself is the exposure node for this row.
        initExposure(position, goods, holder.itemView);
        // Only isShowCart equal to 1 shows the button. Any other value hides it with GONE, so it
        // takes no space.
        holder.tvCart.setVisibility(data.getIsShowCart() == 1 ? View.VISIBLE : View.GONE);
        // Set even when the button is hidden. A tap does nothing while no listener is set;
        // otherwise the listener gets the list bean, the goods and the picture view.
        holder.tvCart.setOnClickListener(v -> {
            if (microGoodsAddCartListener != null) {
                microGoodsAddCartListener.onClickAddCart(data, goods, holder.ivGoods);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null data gives 0 rows; otherwise the count is the list size from CollectionUtils.
        return data == null ? 0 : CollectionUtils.size(data.getList());
    }

    /**
     * Holds the row's five views, looked up once when the holder is created.
     */
    public static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView ivGoods;
        final TextView tvName;
        final TextView tvTitle;
        final TextView tvPrice;
        final TextView tvCart;

        GoodsVH(View itemView) {
            super(itemView);
            ivGoods = itemView.findViewById(R.id.iv_goods);
            tvName = itemView.findViewById(R.id.tv_goods_name);
            tvTitle = itemView.findViewById(R.id.tv_goods_title);
            tvPrice = itemView.findViewById(R.id.tv_goods_price);
            tvCart = itemView.findViewById(R.id.tv_goods_cart);
        }
    }
}
