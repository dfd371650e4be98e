package com.dorrotor.base_lib.net.core;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.utils.LoginUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient of the app: Retrofit's calls and other downloads share its pool and
 * dispatcher. Each request carries the logged-in user in the userId header.
 */
public class OkHttpClientFactory {
    /** The header that tells the server whose data a request is about. */
    public static final String USER_HEADER = "userId";
    private static volatile OkHttpClient defaultOkClient;

    /** The logged-in user, -1 when none (or before the application has started). */
    private static long currentUserId() {
        return BaseApplication.appContext == null ? -1L : LoginUtils.getUserId();
    }

    public static OkHttpClient getDefaultOkClient() {
        if (defaultOkClient == null) {
            synchronized (OkHttpClientFactory.class) {
                if (defaultOkClient == null) {
                    defaultOkClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                                    .header(USER_HEADER, String.valueOf(currentUserId())).build()))
                            .build();
                }
            }
        }
        return defaultOkClient;
    }
}
