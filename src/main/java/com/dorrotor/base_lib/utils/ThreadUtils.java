package com.dorrotor.base_lib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread helpers: runOnUiThread runs at once on the main thread and posts from any other.
 */
public class ThreadUtils {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
