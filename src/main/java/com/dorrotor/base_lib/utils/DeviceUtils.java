package com.dorrotor.base_lib.utils;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

/**
 * Facts about the device and the running process.
 */
public class DeviceUtils {

    /** The name of the process this code runs in. */
    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Whether WeChat (com.tencent.mm) is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
