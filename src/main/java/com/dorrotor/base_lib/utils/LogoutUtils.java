package com.dorrotor.base_lib.utils;

import android.content.Context;

import com.dorrotor.base_lib.base.BaseApplication;

/**
 * Logs the user out: drops the stored login and baby, tells the pages that observe the user id,
 * then calls the listener.
 */
public class LogoutUtils {

    public interface ILogoutListener {
        void onLogout();
    }

    public static void logout(Context context, ILogoutListener listener) {
        SharePreferenceUtils.sp().edit()
                .remove(LoginUtils.KEY_USER_ID)
                .remove(LoginUtils.KEY_BABY_INFO)
                .apply();
        BaseApplication.getShareInfo().getUserIdLiveData().setValue(LoginUtils.getUserId(context));
        if (listener != null) {
            listener.onLogout();
        }
    }
}
