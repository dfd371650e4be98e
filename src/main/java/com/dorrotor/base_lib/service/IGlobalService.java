package com.dorrotor.base_lib.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

/**
 * App-wide configuration and user facts, looked up through ARouter.
 */
public interface IGlobalService extends IProvider {

    /** Loads the global configuration. */
    void initData();

    boolean isJoinDistribution();

    long getUserId();

    Observable<Boolean> isMallGroupBuyNewUser();
}
