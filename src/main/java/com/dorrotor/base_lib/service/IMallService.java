package com.dorrotor.base_lib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The mall module's hooks: the shopping-cart count shown on toolbars.
 */
public interface IMallService extends IProvider {
    void updateShopCartNumber();

    int getShopCartNumber();
}
