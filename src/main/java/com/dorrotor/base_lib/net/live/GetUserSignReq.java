package com.dorrotor.base_lib.net.live;

/** Asks for the live SDK user signature, for a user or (logged out) a device. */
public class GetUserSignReq {
    private long userId;
    private String deviceId;

    public long getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
