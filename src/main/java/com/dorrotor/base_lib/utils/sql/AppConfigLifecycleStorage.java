package com.dorrotor.base_lib.utils.sql;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values that last while the app's process lives (e.g. a window closed on a page); a new launch starts empty. */
public class AppConfigLifecycleStorage {
    private static final Map<String, Boolean> BOOLEANS = new ConcurrentHashMap<>();

    public static void putBoolean(String key, boolean value) {
        BOOLEANS.put(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        Boolean value = BOOLEANS.get(key);
        return value == null ? defValue : value;
    }
}
