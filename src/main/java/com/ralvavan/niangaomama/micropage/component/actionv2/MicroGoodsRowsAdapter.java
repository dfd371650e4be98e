/*
 * Binds goods rows for any component bean. Subclasses supply the goods list and, optionally, the
 * cart flag and colour, which every bind passes to MicroGoodsItemVH together with the page's
 * add-cart listener.
 */
package com.ralvavan.niangaomama.micropage.component.actionv2;

import android.content.Context;
import android.view.ViewGroup;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.micropage.component.base.BaseMicroAdapter;

import java.util.List;

/** A micro page component that lists goods one a row; subclasses say which goods and whether they get a cart button. */
public abstract class MicroGoodsRowsAdapter<B extends BaseMicroComponentBean> extends BaseMicroAdapter<B, MicroGoodsItemVH> {

    public MicroGoodsRowsAdapter(Context context, B data) {
        super(context, data);
    }

    /**
     * Subclasses read this from their bean, so it is only called once data is known to be
     * non-null.
     */
    protected abstract List<? extends MicroGoodsBean> getGoods();

    protected boolean showCart() {
        return false;
    }

    protected String getCartBgColor() {
        return null;
    }

    @Override
    public MicroGoodsItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return MicroGoodsItemVH.create(parent);
    }

    @Override
    public void onBindViewHolder(MicroGoodsItemVH holder, int position) {
        // Position indexes the goods list directly. A subclass that lowers the count still shows
        // the first goods of the list.
        holder.bindGoods(this, position, getGoods().get(position), showCart(), getCartBgColor(), microGoodsAddCartListener);
    }

    @Override
    public int getItemCount() {
        // A null bean gives 0 without calling getGoods(), whose overrides dereference data.
        return data == null ? 0 : CollectionUtils.size(getGoods());
    }
}
