package com.dorrotor.base_lib.tracker.sensordata;

import android.content.Context;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

/**
 * The app's one door to the Sensors Analytics SDK. Until init runs (after the privacy agreement) the SDK
 * is not started and every call goes to its empty instance, which records nothing.
 */
public class SensorsDataMgr {
    private static final SensorsDataMgr INSTANCE = new SensorsDataMgr();

    public static SensorsDataMgr getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK, sending to the environment's data host; autoTrack turns on app start/end and page views. */
    public void init(Context context, boolean autoTrack) {
        SAConfigOptions options = new SAConfigOptions(AppUrlAddress.getSensorsServerUrl());
        if (autoTrack) {
            options.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START
                    | SensorsAnalyticsAutoTrackEventType.APP_END
                    | SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN);
        }
        SensorsDataAPI.startWithConfigOptions(context, options);
    }

    /** Lets the H5 pages of an X5 web view send through the native SDK. */
    public void showUpWebView(Object x5WebView, boolean enableVerify) {
        SensorsDataAPI.sharedInstance().showUpX5WebView(x5WebView, enableVerify);
    }

    public void trackInstallation() {
        SensorsDataAPI.sharedInstance().trackInstallation("AppInstall");
    }

    public void track(String eventName, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
