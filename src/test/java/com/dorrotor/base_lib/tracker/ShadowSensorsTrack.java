package com.dorrotor.base_lib.tracker;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPIEmptyImplementation;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Test host: records what reaches the Sensors SDK's track (the started SDK or its empty instance).
 */
@Implements(SensorsDataAPI.class)
public class ShadowSensorsTrack {
    public static final List<String> NAMES = new ArrayList<>();
    public static final List<JSONObject> PROPERTIES = new ArrayList<>();

    @Implementation
    public void track(String eventName, JSONObject properties) {
        NAMES.add(eventName);
        PROPERTIES.add(properties);
    }

    public static void clear() {
        NAMES.clear();
        PROPERTIES.clear();
    }

    /** The properties of the last event of that name, or null. */
    public static JSONObject last(String eventName) {
        int i = NAMES.lastIndexOf(eventName);
        return i < 0 ? null : PROPERTIES.get(i);
    }

    @Implements(SensorsDataAPIEmptyImplementation.class)
    public static class Empty extends ShadowSensorsTrack {
        @Implementation
        @Override
        public void track(String eventName, JSONObject properties) {
            super.track(eventName, properties);
        }
    }
}
