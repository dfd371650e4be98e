/*
 * Lists an activity's goods, capped at the bean's showNum until showAll() lifts the cap and
 * redraws; hasMore() tells whether the cap hides any.
 */
package com.ralvavan.niangaomama.micropage.component.actionv1;

import android.content.Context;

import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.ralvavan.niangaomama.micropage.component.actionv2.MicroGoodsRowsAdapter;

import java.util.List;

/** The "actionList" component: its first showNum goods, all of them once showAll() ran (the load-more row). */
public class MicroActionListAdapterV1 extends MicroGoodsRowsAdapter<MicroActionListBeanV1> {
    private boolean showAll;

    public MicroActionListAdapterV1(Context context, MicroActionListBeanV1 data) {
        super(context, data);
    }

    @Override
    protected List<MicroGoodsBean> getGoods() {
        return data.getList();
    }

    @Override
    public int getItemCount() {
        int size = super.getItemCount();
        int showNum = data == null ? 0 : data.getShowNum();
        // With 10 goods and showNum 4, the count is 4 until showAll, then 10; a showNum of 0 or
        // less shows all 10.
        return showAll || showNum <= 0 ? size : Math.min(size, showNum);
    }

    public boolean hasMore() {
        // Compares the capped count with the parent's full count of goods.
        return getItemCount() < super.getItemCount();
    }

    public void showAll() {
        showAll = true;
        notifyDataSetChanged();
    }
}
