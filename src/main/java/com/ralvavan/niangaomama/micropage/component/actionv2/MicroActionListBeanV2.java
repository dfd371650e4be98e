package com.ralvavan.niangaomama.micropage.component.actionv2;

import com.ralvavan.niangaomama.micropage.component.actionv1.MicroActionListBeanV1;

/** The "actionListV2" component: an action list whose goods may carry a cart button (isShowCart 1) in cartBgColor. */
public class MicroActionListBeanV2 extends MicroActionListBeanV1 {
    private int isShowCart;
    private String cartBgColor;

    public int getIsShowCart() {
        return isShowCart;
    }

    public String getCartBgColor() {
        return cartBgColor;
    }
}
