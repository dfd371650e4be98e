/*
 * Shows a small dark, centred dialog that announces earned points. Tapping the text or touching
 * outside the dialog closes it.
 */
package com.dorrotor.base_lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.TextView;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.ActivityUtils;

/**
 * Announces points the user has just earned.
 */
public class GainIntegralDialogUtil {
    /** type 1: points for logging in. */
    public static final int TYPE_LOGIN = 1;

    public static Dialog showGainIntegralDialog(Activity activity, int type, int points) {
        // Returns null when the activity is destroyed or when there are no points (0 or fewer), so
        // callers must check for null.
        if (ActivityUtils.isDestroy(activity) || points <= 0) {
            return null;
        }
        TextView text = new TextView(activity);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFFFFFFFF);
        text.setBackgroundColor(0xCC222222);
        // 20dp of padding, turned into pixels with the screen density.
        int padding = (int) (activity.getResources().getDisplayMetrics().density * 20);
        text.setPadding(padding, padding, padding, padding);
        // For example, type 1 with 5 points shows "登录成功，获得5积分", while any other type shows
        // "获得5积分".
        text.setText((type == TYPE_LOGIN ? "登录成功，" : "") + "获得" + points + "积分");
        Dialog dialog = new Dialog(activity, R.style.NormalDialogStyle);
        dialog.setContentView(text);
        dialog.setCanceledOnTouchOutside(true);
        text.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }
}
