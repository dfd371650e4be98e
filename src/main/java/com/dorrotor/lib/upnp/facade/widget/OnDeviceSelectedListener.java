/*
 * Callback that receives the DeviceDisplay a user picks from the device list.
 */
package com.dorrotor.lib.upnp.facade.widget;

import com.dorrotor.lib.upnp.facade.bean.DeviceDisplay;

public interface OnDeviceSelectedListener {
    void onDeviceSelected(DeviceDisplay deviceDisplay);
}
