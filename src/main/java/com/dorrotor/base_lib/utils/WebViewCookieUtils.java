/*
 * Writes the stored user id as a userId cookie for the app host in the SDK's CookieManager and
 * flushes it to storage; a logged-out user gives -1. Any exception from the cookie store is
 * printed and dropped.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;

import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.tencent.smtt.sdk.CookieManager;

/**
 * Hands the login to H5 pages as cookies on the app host.
 */
public class WebViewCookieUtils {

    public static void initCookie(Context context) {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(AppUrlAddress.getAppHostUrl(), "userId=" + LoginUtils.getUserId());
            cookieManager.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
