package com.dorrotor.lib.upnp.facade.bean;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/**
 * One row of the device picker: a renderer's address and shown name, with the SDK's renderer.
 */
public class DeviceDisplay {
    private final String ip;
    private final String friendlyName;
    private LelinkServiceInfo extraLinkServiceInfo;

    public DeviceDisplay(String ip, String friendlyName) {
        this.ip = ip;
        this.friendlyName = friendlyName;
    }

    public String getIp() {
        return ip;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public LelinkServiceInfo getExtraLinkServiceInfo() {
        return extraLinkServiceInfo;
    }

    public void setExtraLinkServiceInfo(LelinkServiceInfo extraLinkServiceInfo) {
        this.extraLinkServiceInfo = extraLinkServiceInfo;
    }

    /** The same renderer: same address and name. */
    public boolean isSameDevice(DeviceDisplay other) {
        return other != null && android.text.TextUtils.equals(ip, other.ip)
                && android.text.TextUtils.equals(friendlyName, other.friendlyName);
    }
}
