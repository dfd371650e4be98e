package com.dorrotor.base_lib.net.core;

import okhttp3.OkHttpClient;

/**
 * Minimal (issue 4 owns the net layer): the app's shared OkHttpClient.
 */
public class OkHttpClientFactory {
    private static OkHttpClient defaultClient;

    public static synchronized OkHttpClient getDefaultOkClient() {
        if (defaultClient == null) {
            defaultClient = new OkHttpClient();
        }
        return defaultClient;
    }
}
