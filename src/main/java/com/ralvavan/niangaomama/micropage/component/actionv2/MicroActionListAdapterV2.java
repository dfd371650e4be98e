package com.ralvavan.niangaomama.micropage.component.actionv2;

import android.content.Context;

import com.ralvavan.niangaomama.micropage.component.actionv1.MicroActionListAdapterV1;

/** The "actionListV2" component: an action list with the cart buttons its bean asks for. */
public class MicroActionListAdapterV2 extends MicroActionListAdapterV1 {

    public MicroActionListAdapterV2(Context context, MicroActionListBeanV2 data) {
        super(context, data);
    }

    @Override
    protected boolean showCart() {
        return ((MicroActionListBeanV2) data).getIsShowCart() == 1;
    }

    @Override
    protected String getCartBgColor() {
        return ((MicroActionListBeanV2) data).getCartBgColor();
    }
}
