/*
 * Answers the base library's IAppService calls. The debug flag and server environment come from
 * BaseApplication and AppUrlAddress, and home-tab state is kept in this instance once the main
 * home reports its tabs. checkRequiredObservable emits one new PersonRequiredInfo. Because the
 * state lives in instance fields, hasTab and isMainHomeDisplayed reflect only calls made on the
 * same provider instance.
 */
package com.ralvavan.baike;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.bean.PersonRequiredInfo;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.service.IAppService;
import com.dorrotor.base_lib.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's IAppService provider: the base library reaches the app through it (environment, home
 * tabs, service reset, WeChat binding).
 */
@Route(path = "/app/appService")
public class AppServiceImpl implements IAppService {
    /**
     * Holds the last reported tab list, replaced as a whole on each report.
     */
    private final List<String> tabs = new ArrayList<>();
    private boolean mainHomeDisplayed;

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isDebug() {
        return BaseApplication.isDebug;
    }

    @Override
    public int getServerEnv() {
        return AppUrlAddress.getEnv();
    }

    @Override
    public boolean isMainHomeDisplayed() {
        return mainHomeDisplayed;
    }

    @Override
    public void onMainHomeDisplayTab(List<String> tabList) {
        // The flag is set before the list is replaced, so a null tabList still marks the home as
        // displayed but leaves no tabs.
        mainHomeDisplayed = true;
        tabs.clear();
        if (tabList != null) {
            tabs.addAll(tabList);
        }
    }

    @Override
    public boolean hasTab(String tab) {
        // An exact equals match against the last reported list; before any report the list is
        // empty, so every query returns false.
        return tabs.contains(tab);
    }

    @Override
    public void releaseAudioPlayer() {
    }

    @Override
    public Observable<PersonRequiredInfo> checkRequiredObservable(boolean forceOpt) {
        return Observable.just(new PersonRequiredInfo());
    }

    @Override
    public void configIgnoreAdPage() {
    }

    /** Drops the built services, so the next request uses the current environment's host. */
    @Override
    public void clearServiceFactory() {
        ServiceFactory.getServiceFactory().clearServiceFactory();
    }

    /** Asks WeChat to authorise the user, the first step of binding the WeChat account. */
    @Override
    public void bindWx(AppCompatActivity context) {
        // The app id is a string resource read through the activity; the true argument asks the
        // SDK to check the app signature.
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id), true);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state value bind_wx with its response, which lets the receiver tell
        // this binding request apart from other authorisation requests.
        req.state = "bind_wx";
        api.sendReq(req);
    }
}
