package com.dorrotor.base_lib.utils;

import android.content.Context;

/** Status bar measures. */
public class StatusBarUtil {

    /** The status bar's height in px: ScreenUtils' measure (the app's resources answer for every context). */
    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight();
    }
}
