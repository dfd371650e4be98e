/*
 * Wraps the Logger library and android.util.Log behind one static flag, LOG_SWITCH, which every
 * method checks before logging. setLogSwitch(false) therefore silences all output from this class
 * in the whole process.
 */
package com.dorrotor.base_lib.utils.nlog;

import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.logger.Logger;

public class NLog {
    public static boolean LOG_ENABLE = true;
    protected static boolean LOG_SWITCH = true;

    /**
     * Goes through Logger.log at DEBUG priority with no throwable, keeping the caller's tag.
     */
    public static void log(String tag, String msg) {
        if (LOG_SWITCH)
            log(Log.DEBUG, tag, msg, null);
    }


    /**
     * Checks the switch again, so this path stays gated on its own even though its caller already
     * checked.
     */
    private static void log(int priority, String tag, String msg, Throwable tr) {
        if (LOG_SWITCH)
            Logger.log(priority, tag, msg, tr);
    }

    public static void d(String message, Object... args) {
        if (LOG_SWITCH)
            Logger.d(message, args);
    }

    public static void d(Object object) {
        if (LOG_SWITCH)
            Logger.d(object);
    }

    public static void e(String message, Object... args) {
        // Passes a null throwable, so Logger logs only the formatted message.
        if (LOG_SWITCH)
            Logger.e(null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        if (LOG_SWITCH)
            Logger.e(throwable, message, args);
    }

    public static void i(String message, Object... args) {
        if (LOG_SWITCH)
            Logger.i(message, args);
    }

    public static void v(String message, Object... args) {
        if (LOG_SWITCH)
            Logger.v(message, args);
    }

    public static void w(String message, Object... args) {
        if (LOG_SWITCH)
            Logger.w(message, args);
    }

    public static void wtf(String message, Object... args) {
        if (LOG_SWITCH)
            Logger.wtf(message, args);
    }

    public static void json(String json) {
        if (LOG_SWITCH)
            Logger.json(json);
    }

    public static void xml(String xml) {
        if (LOG_SWITCH)
            Logger.xml(xml);
    }

    /**
     * Bypasses Logger and writes straight to android.util.Log at debug level; empty or null info
     * is skipped.
     */
    public static void info(String tag, String info) {
        if (LOG_SWITCH && !TextUtils.isEmpty(info)) {
            Log.d(tag, info);
        }
    }

    /**
     * Takes effect for every later call to any method here.
     */
    public static void setLogSwitch(boolean logSwitch) {
        LOG_SWITCH = logSwitch;
    }

}
