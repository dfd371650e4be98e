package com.dorrotor.base_lib.utils;

import android.content.Context;

/** Status bar measures. */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusBarHeight();
    }
}
