/*
 * Sets up the device picker for a full-screen landscape player: it supplies the landscape dialog
 * and item layouts through overrides of DeviceSelectDialog, and initWindow pins the window to the
 * end edge with a fixed width from dimens and the full height.
 */
package com.dorrotor.lib.upnp.facade.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dorrotor.lib.videoplayer.upnp.R;

/**
 * The device picker for a landscape (full-screen) player: a panel along the right edge.
 */
public class DeviceSelectLandscapeDialog extends DeviceSelectDialog {

    public DeviceSelectLandscapeDialog(Activity activity) {
        super(activity, R.style.DeviceSelectDialogStyle);
    }

    @Override
    public int getDeviceSelectLayoutId() {
        return R.layout.dlna_dialog_device_select_landscape;
    }

    @Override
    public boolean isLandscape() {
        return true;
    }

    @Override
    public int getDeviceItemLayoutId() {
        return R.layout.dlna_item_device_landscape;
    }

    @Override
    protected void initWindow() {
        Window window = getWindow();
        // Gravity.END follows layout direction, so the panel sits on the right in left-to-right
        // locales.
        window.setGravity(Gravity.END);
        window.setLayout(getContext().getResources().getDimensionPixelSize(R.dimen.dlna_landscape_dialog_width),
                WindowManager.LayoutParams.MATCH_PARENT);
    }
}
