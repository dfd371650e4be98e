package com.dorrotor.base_lib.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.global.NgmmUserManager;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.config.AppConfigReq;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.Observable;

/**
 * The app's IGlobalService: at start it loads the app configuration (kept for
 * LoginUtils.getAppConfig) and the group-buy new-user state.
 */
@Route(path = "/base/globalservice")
public class GlobalServiceImpl implements IGlobalService {
    private static final String TAG = "GlobalServiceImpl";

    @Override
    public void init(Context context) {
    }

    @Override
    public void initData() {
        // No key: the answer holds every configuration entry.
        ServiceFactory.getServiceFactory().getAccountService()
                .obtainAppConfig(new AppConfigReq())
                .compose(RxHelper.handleResult())
                .subscribe(response -> LoginUtils.setAppConfig(JSONUtils.parseObject(
                                JSONUtils.toJSONString(response.getConfigurations()), AppConfigBean.class)),
                        throwable -> NLog.info(TAG, "obtainAppConfig fail: " + throwable));
        NgmmUserManager.Companion.getSInstance().initData();
    }

    @Override
    public boolean isJoinDistribution() {
        return LoginUtils.isJoinDistribution();
    }

    @Override
    public long getUserId() {
        return LoginUtils.getUserId();
    }

    /** Asks the server (or answers a known "not new") and keeps the answer for LoginUtils.isMallNewUser. */
    @Override
    public Observable<Boolean> isMallGroupBuyNewUser() {
        return NgmmUserManager.Companion.getSInstance().obtainUserGroupBuy2NewState()
                .doOnNext(LoginUtils::setMallNewUser);
    }
}
