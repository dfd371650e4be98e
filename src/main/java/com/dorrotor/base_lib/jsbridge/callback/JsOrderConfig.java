package com.dorrotor.base_lib.jsbridge.callback;

import com.dorrotor.base_lib.jsbridge.bean.DailySignPlaySuccessBean;
import com.dorrotor.base_lib.jsbridge.bean.DailySignShareSuccessBean;
import com.google.gson.Gson;

/**
 * The javascript: calls native code makes into H5 pages.
 */
public class JsOrderConfig {
    private static final Gson GSON = new Gson();

    /** Calls the page's callback with the share result. */
    public static String SHARE_SUCCESS(String callbackName, DailySignShareSuccessBean bean) {
        return "javascript:" + callbackName + "(" + GSON.toJson(bean) + ")";
    }

    /** Calls the page's callback with the played video's times. */
    public static String PLAY_SUCCESS(String callbackName, DailySignPlaySuccessBean bean) {
        return "javascript:" + callbackName + "(" + GSON.toJson(bean) + ")";
    }

    /** Tells a web game's sub-game about an update (json is handed as is). */
    public static String getGameUpdateAction(String subGameName, String json) {
        return "javascript:NGJsBridge.NT_gameUpdate('" + subGameName + "'," + json + ")";
    }

    /** Tells the pintuan page how often it has been shared. */
    public static String sendPintuanV2ShareCount(int count) {
        return "javascript:NGJsBridge.NT_pintuanV2ShareCount(" + count + ")";
    }
}
