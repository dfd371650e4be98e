package com.dorrotor.base_lib.utils;

import android.content.Context;

/** Status bar measures. */
public class StatusBarUtil {

    /** The status bar's height in px from the system dimension, 0 where the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
