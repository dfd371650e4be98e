package com.dorrotor.base_lib.net.core;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The one OkHttpClient of the app: Retrofit's calls and other downloads share its pool and dispatcher. */
public class OkHttpClientFactory {
    private static volatile OkHttpClient defaultOkClient;

    public static OkHttpClient getDefaultOkClient() {
        if (defaultOkClient == null) {
            synchronized (OkHttpClientFactory.class) {
                if (defaultOkClient == null) {
                    defaultOkClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return defaultOkClient;
    }
}
