package com.dorrotor.base_lib.base.crash;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

/**
 * Bugly's first callback when a crash is caught: logs it, adds no extra data.
 */
public class BuglyCrashCallback extends CrashReport.CrashHandleCallback {
    @Override
    public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
        NLog.info("BuglyCrashCallback", "crash " + crashType + " " + errorType + ": " + errorMessage);
        return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
    }
}
