/*
 * A thin delegate. Each method after init forwards to the process-wide LeBoManager that init
 * fetches. If any method runs before init, leBoManager is still null and the call throws a
 * NullPointerException.
 */
package com.dorrotor.base_lib.lebo;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.service.ILeBoService;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * The casting service over the process-wide LeBoManager. ARouter creates it once and calls init,
 * which binds the SDK and registers its listeners.
 */
@Route(path = "/base/leboservice")
public class LeBoServiceImpl implements ILeBoService {

    private LeBoManager leBoManager;

    @Override
    public void init(Context context) {
        leBoManager = LeBoManager.getInstance(context);
        // The SDK's debug mode follows BaseApplication.isDebug.
        leBoManager.initLeBo(BaseApplication.isDebug);
    }

    @Override
    public void clearVideoUrl() {
        leBoManager.clearInfo("clearVideoUrl");
    }

    @Override
    public void setLeBoAdapterListener(LeBoAdapterListener listener) {
        leBoManager.setLeBoAdapterListener(listener);
    }

    @Override
    public void browse() {
        leBoManager.browse();
    }

    @Override
    public void stopBrowse() {
        leBoManager.stopBrowse();
    }

    @Override
    public void disConnect() {
        // Disconnects every device in the manager's connected list, one call each. An empty list
        // does nothing.
        for (LelinkServiceInfo info : leBoManager.getConnectInfoList()) {
            leBoManager.disConnect(info);
        }
    }

    @Override
    public String getPlayVideoUrl() {
        return leBoManager.getLeBoVideoUrl();
    }

    @Override
    public void playVideo(LelinkServiceInfo info, String url) {
        leBoManager.playVideo(info, url);
    }

    @Override
    public List<LelinkServiceInfo> getLeLinkServiceInfoList() {
        return leBoManager.getLeLinkServiceInfoList();
    }

    @Override
    public List<LelinkServiceInfo> getConnectLeLinkServiceInfoList() {
        // This is the same connected list that disConnect walks.
        return leBoManager.getConnectInfoList();
    }

    @Override
    public void stop() {
        // Forwards to the manager with no argument, unlike disConnect, which goes through each
        // connected device.
        leBoManager.stop();
    }
}
