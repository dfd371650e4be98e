package com.ralvavan.niangaomama.micropage.listener;

import android.view.View;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;

/** A tap on a goods' cart icon in a micro page component. */
public interface MicroGoodsAddCartListener {
    void onClickAddCart(BaseMicroComponentBean microComponentBean, MicroGoodsBean microGoodsBean, View startAnimView);
}
