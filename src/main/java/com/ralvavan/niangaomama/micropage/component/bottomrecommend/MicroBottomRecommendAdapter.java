package com.ralvavan.niangaomama.micropage.component.bottomrecommend;

import android.content.Context;

import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.ralvavan.niangaomama.micropage.component.actionv2.MicroGoodsRowsAdapter;

import java.util.List;

/** The "bottomRecommend" component: its goods one a row; a tap opens the goods. */
public class MicroBottomRecommendAdapter extends MicroGoodsRowsAdapter<MicroBottomRecommendBean> {

    public MicroBottomRecommendAdapter(Context context, MicroBottomRecommendBean data) {
        super(context, data);
    }

    @Override
    protected List<MicroGoodsBean> getGoods() {
        return data.getList();
    }
}
