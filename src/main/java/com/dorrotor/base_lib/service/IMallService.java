package com.dorrotor.base_lib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The mall's ARouter service: the cart count the micro page toolbar shows. */
public interface IMallService extends IProvider {
    int getShopCartNumber();

    void updateShopCartNumber();
}
