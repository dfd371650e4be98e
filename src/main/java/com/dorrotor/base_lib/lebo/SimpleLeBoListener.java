/*
 * Implements every LeBoAdapterListener callback as an empty method, so a subclass can override
 * only the events it needs, such as onBrowseDevices.
 */
package com.dorrotor.base_lib.lebo;

public class SimpleLeBoListener implements LeBoAdapterListener {

    @Override
    public void onStart() {}

    @Override
    public void onBrowseDevices() {}

    @Override
    public void onStartDLNAFail(String msg) {}

    @Override
    public void updatePlayCompleted(String url) {}

    /**
     * 更新设备名称
     *
     * @param deviceName
     */
    @Override
    public void updateDeviceName(String deviceName) {}

    @Override
    public void onLeBoPrepared() {}

    /** 播放进度达到* */
    @Override
    public void onNotifyPlayComplete() {}

    /** 退出投屏 */
    @Override
    public void onExitDLNA() {}
}
