package com.dorrotor.base_lib.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.mall.ShopCartNumberChangeEvent;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

/**
 * The app's IMallService: keeps the user's shopping-cart count for the toolbar badges. An update asks
 * the server (none when logged out: the count is 0) and posts ShopCartNumberChangeEvent with the new count.
 */
@Route(path = "/mall/service")
public class MallServiceImpl implements IMallService {
    private static final String TAG = "MallServiceImpl";

    private volatile int shopCartNumber;

    @Override
    public void init(Context context) {
    }

    @Override
    public void updateShopCartNumber() {
        if (!LoginUtils.isLogin()) {
            setShopCartNumber(0);
            return;
        }
        ServiceFactory.getServiceFactory().getShopCartService()
                .queryShopcartNum(new VoidReq())
                .compose(RxHelper.handleResult())
                .subscribe(this::setShopCartNumber,
                        throwable -> NLog.info(TAG, "queryShopcartNum fail: " + throwable));
    }

    @Override
    public int getShopCartNumber() {
        return shopCartNumber;
    }

    private void setShopCartNumber(int number) {
        shopCartNumber = number;
        EventBusX.post(new ShopCartNumberChangeEvent());
    }
}
