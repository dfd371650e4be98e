package com.dorrotor.base_lib.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.dorrotor.base_lib.lebo.LeBoAdapterListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * The casting service, an ARouter provider at "/base/leboservice".
 */
public interface ILeBoService extends IProvider {

    void clearVideoUrl();

    void setLeBoAdapterListener(LeBoAdapterListener listener);

    void browse();

    void stopBrowse();

    /** Disconnects every connected renderer. */
    void disConnect();

    String getPlayVideoUrl();

    void playVideo(LelinkServiceInfo info, String url);

    /** The renderers of the last browse; never null. */
    List<LelinkServiceInfo> getLeLinkServiceInfoList();

    List<LelinkServiceInfo> getConnectLeLinkServiceInfoList();

    void stop();
}
