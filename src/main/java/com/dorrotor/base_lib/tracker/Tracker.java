package com.dorrotor.base_lib.tracker;

import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;

import org.json.JSONObject;

/**
 * Tracking events by page (minimal: the events the link dispatcher sends; issue 15 owns the full class).
 */
public class Tracker {

    public static class Person {
        /** A click on an entry of the "mine" page; element is one of PersonMineClick's values. */
        public static void clickMinePage(String element) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("element_name", element);
                SensorsDataMgr.getInstance().track("PersonMineClick", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class App {
        /** A developer-diagnostics event (e.g. a web page's load error). */
        public static void devTracker(com.dorrotor.base_lib.tracker.bean.common.CommonDevBean bean) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("business", bean.getBusiness());
                properties.put("page", bean.getPage());
                properties.put("extra_info", bean.getExtraInfo());
                SensorsDataMgr.getInstance().track("AppDev", properties);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
