package com.ralvavan.niangaomama.micropage.component.goodsDist;

import android.content.Context;

import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.ralvavan.niangaomama.micropage.component.actionv2.MicroGoodsRowsAdapter;

import java.util.List;

/** The "GoodsListDist" component: its goods one a row; a tap opens the goods. */
public class MicroGoodsListDistAdapter extends MicroGoodsRowsAdapter<MicroGoodsListDistBean> {

    public MicroGoodsListDistAdapter(Context context, MicroGoodsListDistBean data) {
        super(context, data);
    }

    @Override
    protected List<MicroGoodsBean> getGoods() {
        return data.getList();
    }
}
