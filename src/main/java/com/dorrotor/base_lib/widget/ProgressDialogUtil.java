package com.dorrotor.base_lib.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Minimal (issue 15 owns widgets): a modal loading dialog with a message.
 */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void startLoad(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        stopLoad();
        dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void stopLoad() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
