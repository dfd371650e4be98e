/*
 * Rewrites a URL whose scheme and authority match a known app host so it uses the current host.
 * The path, query and fragment are kept.
 */
package com.dorrotor.base_lib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.constant.AppUrlAddress;

/**
 * Points links on any environment's H5 host at the current environment's host.
 */
public class AppHostReplaceUtils {

    public static String replaceToAppHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri current = Uri.parse(AppUrlAddress.getAppHostUrl());
        for (String host : AppUrlAddress.getAllAppHosts()) {
            Uri known = Uri.parse(host);
            String prefix = known.getScheme() + "://" + known.getAuthority();
            if (url.startsWith(prefix) && (url.length() == prefix.length() || "/?#".indexOf(url.charAt(prefix.length())) >= 0)) {
                return current.getScheme() + "://" + current.getAuthority() + url.substring(prefix.length());
            }
        }
        return url;
    }
}
