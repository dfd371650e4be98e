/*
 * Callbacks that LeBoManager sends to its one registered listener about browsing, playback
 * progress, failure and leaving a cast session.
 */
package com.dorrotor.base_lib.lebo;

public interface LeBoAdapterListener {

    void onStart();

    void onBrowseDevices();

    void onStartDLNAFail(String msg);

    void updatePlayCompleted(String url);

    /**
     * 更新设备名称
     *
     * @param deviceName
     */
    void updateDeviceName(String deviceName);

    void onLeBoPrepared();

    /**
     * 播放进度达到*
     */
    void onNotifyPlayComplete();

    /**
     * 退出投屏
     */
    void onExitDLNA();
}
