package com.dorrotor.base_lib.tracker;

import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean;
import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's tracking events, grouped by part; each goes to Sensors Analytics.
 */
public class Tracker {

    public static class App {
        /** Developer diagnostics. */
        public static void devTracker(CommonDevBean bean) {
            SensorsDataMgr.getInstance().track("AppDev", bean.getProperties());
        }
    }

    public static class DLNA {
        /** A button of the casting controls. */
        public static void trackButtonClick(String businessAttribute, String buttonName) {
            JSONObject properties = new JSONObject();
            try {
                properties.put("business_attribute", businessAttribute);
                properties.put("button_name", buttonName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsDataMgr.getInstance().track("DLNAButtonClick", properties);
        }
    }
}
