package com.ralvavan.niangaomama.micropage.component.goods;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;

import java.util.List;

/** The "goodsList" component: goods one per row; isShowCart 1 adds a cart button to each that can go into the cart. */
public class MicroGoodsListBean extends BaseMicroComponentBean {
    private List<MicroGoodsBean> list;
    private int isShowCart;

    public List<MicroGoodsBean> getList() {
        return list;
    }

    public int getIsShowCart() {
        return isShowCart;
    }
}
