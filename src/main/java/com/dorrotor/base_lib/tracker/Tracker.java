package com.dorrotor.base_lib.tracker;

import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;

import org.json.JSONObject;

/**
 * The app's analytics events, grouped by area, sent through SensorsDataMgr.
 */
public class Tracker {

    public static class Share {
        public static void shareCommodity(JSONObject properties) {
            SensorsDataMgr.getInstance().track("share_commodity", properties);
        }
    }
}
