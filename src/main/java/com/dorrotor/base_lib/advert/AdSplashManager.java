package com.dorrotor.base_lib.advert;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.constant.SharePreferenceIds;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.JSONUtils;

import io.reactivex.Observable;

/**
 * Keeps the splash ad: the last ad the server gave (kEY_SPLASHAD_INFO) and whether that fetch
 * reached the server (kEY_SPLASHAD_INFO_FETACH_RESULT). The ad is shown from this store, so a page
 * can show it again later without a request.
 */
public class AdSplashManager {
    private static final String SP_NAME = "base_splash_ad";
    private static final AdSplashManager INSTANCE = new AdSplashManager();

    public static AdSplashManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return BaseApplication.appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Whether the last fetch reached the server. */
    public boolean getAdFetchServerResult() {
        return sp().getBoolean(SharePreferenceIds.kEY_SPLASHAD_INFO_FETACH_RESULT, false);
    }

    /**
     * The stored ad to show, or null when there is none. After a failed fetch only an ad with a
     * picture is offered, since nothing newer can replace it.
     */
    public Observable<AdInfoBean> getAdInfoFromSplash(boolean isNetworkFail) {
        AdInfoBean adInfoBean = JSONUtils.parseObject(sp().getString(SharePreferenceIds.kEY_SPLASHAD_INFO, null), AdInfoBean.class);
        if (adInfoBean == null || (isNetworkFail && TextUtils.isEmpty(adInfoBean.getPicture()))) {
            return null;
        }
        return Observable.just(adInfoBean);
    }
}
