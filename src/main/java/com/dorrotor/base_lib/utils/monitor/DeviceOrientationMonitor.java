/*
 * Turns raw orientation degrees into portrait or left/right landscape callbacks. Degrees that fall
 * between the bands call nothing, so the last reported state stays until the device clearly moves
 * into another band. Events arrive only while the listener is enabled, as with any
 * OrientationEventListener.
 */
package com.dorrotor.base_lib.utils.monitor;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Tells which way the device is held (for fullscreen video rotation).
 */
public class DeviceOrientationMonitor extends OrientationEventListener {
    private OnOrientationListener listener;

    public DeviceOrientationMonitor(Context context) {
        super(context);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // ORIENTATION_UNKNOWN comes when the device lies flat.
        if (listener == null || degrees == ORIENTATION_UNKNOWN) {
            return;
        }
        // About 90 degrees (for example 90) reports landscape(false); about 270 reports
        // landscape(true).
        if (degrees > 60 && degrees < 120) {
            listener.landscape(false);
        } else if (degrees > 240 && degrees < 300) {
            listener.landscape(true);
        } else if (degrees < 30 || degrees > 330) {
            listener.portrait();
        }
    }

    public interface OnOrientationListener {
        void landscape(boolean isLeft);

        void portrait();
    }
}
