package com.dorrotor.lib.upnp.facade.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the device picker shows: the renderers, the one in use, and the tip when there is none.
 */
public class DevicesInfo implements Cloneable {
    public List<DeviceDisplay> deviceDisplays;
    public DeviceDisplay selectedDeviceDisplay;
    public String noDeviceMessage = "请确认手机和电视连接在同一个 Wi-Fi 下";

    public void setDeviceDisplays(List<DeviceDisplay> deviceDisplays) {
        this.deviceDisplays = deviceDisplays;
    }

    public void setSelectedDeviceDisplay(DeviceDisplay selectedDeviceDisplay) {
        this.selectedDeviceDisplay = selectedDeviceDisplay;
    }

    /** A copy with its own list, so the caller's later changes don't reach the picker. */
    @Override
    public DevicesInfo clone() {
        DevicesInfo copy = new DevicesInfo();
        copy.deviceDisplays = deviceDisplays == null ? null : new ArrayList<>(deviceDisplays);
        copy.selectedDeviceDisplay = selectedDeviceDisplay;
        copy.noDeviceMessage = noDeviceMessage;
        return copy;
    }
}
