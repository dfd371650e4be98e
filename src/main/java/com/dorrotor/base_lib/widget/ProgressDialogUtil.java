package com.dorrotor.base_lib.widget;

import android.app.Activity;
import android.app.ProgressDialog;

/** One modal progress dialog at a time, shown over an activity while a request runs. */
public class ProgressDialogUtil {
    private static ProgressDialog dialog;

    public static void startLoad(Activity activity, String msg) {
        stopLoad();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(touchDismiss);
        dialog.show();
    }

    public static void stopLoad() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private static boolean touchDismiss;
    private static boolean cancelable;

    /** Whether a touch outside closes the next dialog (default no). */
    public static void isTouchDismiss(boolean dismiss) {
        touchDismiss = dismiss;
    }

    /** Whether back closes the next dialog (default no). */
    public static void openCancelable(boolean open) {
        cancelable = open;
    }
}
