package com.dorrotor.base_lib.utils.microprogram;

import android.net.Uri;
import android.text.TextUtils;

import com.dorrotor.base_lib.constant.AppUrlAddress;

/**
 * Links that open a WeChat mini program: H5LinkSkipper reads the app/microProgram/wechat link's
 * liteUrl and wxAppId and hands them to the WeChat service.
 */
public class MicroProgramUtil {

    /** The mini-program link of that page and id, or "" when either is missing. */
    public static String generateMicroUrl(String liteUrl, String wxAppId) {
        if (TextUtils.isEmpty(liteUrl) || TextUtils.isEmpty(wxAppId)) {
            return "";
        }
        return AppUrlAddress.getAppHostUrl() + "/app/microProgram/wechat?liteUrl=" + Uri.encode(liteUrl)
                + "&wxAppId=" + Uri.encode(wxAppId);
    }
}
