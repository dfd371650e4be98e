/*
 * Shows a two-button alert on a live activity; its positive button opens the system details page
 * for this app's package, where the user can grant the permission.
 */
package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs shared by pages.
 */
public class DialogUitls {

    /** Tells why a permission is needed and offers the app's system settings page. */
    public static void showDialogToSetting(final Activity activity, String message) {
        // Shows nothing when ActivityUtils reports the activity destroyed.
        if (ActivityUtils.isDestroy(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // The "package" Uri built from this app's package name selects which app's
                    // settings page opens.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .show();
    }
}
