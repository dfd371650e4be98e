/*
 * Sets up the device picker for a portrait screen: it supplies the portrait dialog and item
 * layouts through overrides of DeviceSelectDialog, and initWindow pins the window to the bottom
 * edge, full width and as tall as its content.
 */
package com.dorrotor.lib.upnp.facade.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorrotor.lib.videoplayer.upnp.R;

/**
 * The device picker for a portrait screen: a sheet along the bottom edge.
 */
public class DeviceSelectPortraitDialog extends DeviceSelectDialog {

    public DeviceSelectPortraitDialog(Activity activity) {
        super(activity, R.style.DeviceSelectDialogStyle);
    }

    @Override
    public int getDeviceSelectLayoutId() {
        return R.layout.dlna_dialog_device_select_portrait;
    }

    @Override
    public boolean isLandscape() {
        return false;
    }

    @Override
    public int getDeviceItemLayoutId() {
        return R.layout.dlna_item_device_portrait;
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // WRAP_CONTENT height lets the sheet size itself to its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
