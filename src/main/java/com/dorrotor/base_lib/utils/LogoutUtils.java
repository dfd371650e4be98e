package com.dorrotor.base_lib.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.service.IOnlineService;

/**
 * Logs the user out: drops the stored login, profile and baby, ends the customer-service user, tells the
 * pages that observe the user id, then calls the listener.
 */
public class LogoutUtils {

    public interface ILogoutListener {
        void onLogout();
    }

    public static void logout(Context context, ILogoutListener listener) {
        SharePreferenceUtils.sp().edit()
                .remove(LoginUtils.KEY_USER_ID)
                .remove(LoginUtils.KEY_BABY_INFO)
                .remove(LoginUtils.KEY_USER_INFO)
                .remove(LoginUtils.KEY_USER_NICKNAME)
                .remove(LoginUtils.KEY_USER_VIP_LEVEL)
                .apply();
        IOnlineService onlineService = ARouter.getInstance().navigation(IOnlineService.class);
        if (onlineService != null) {
            onlineService.logout();
        }
        BaseApplication.getShareInfo().getUserIdLiveData().setValue(LoginUtils.getUserId(context));
        if (listener != null) {
            listener.onLogout();
        }
    }
}
