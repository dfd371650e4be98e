package com.dorrotor.base_lib.utils;

import android.content.Context;

import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.google.gson.Gson;

/**
 * The stored login: user id (-1 when logged out), the current baby and the chosen server environment.
 */
public class LoginUtils {
    static final String KEY_USER_ID = "login_user_id";
    static final String KEY_BABY_INFO = "login_baby_info";
    static final String KEY_ENV = "login_env";

    public static long getUserId() {
        return SharePreferenceUtils.sp().getLong(KEY_USER_ID, -1L);
    }

    public static long getUserId(Context context) {
        return getUserId();
    }

    public static boolean isLogin() {
        return getUserId() > 0;
    }

    public static BabyInfo getBabyInfo(Context context) {
        String json = SharePreferenceUtils.sp().getString(KEY_BABY_INFO, null);
        return json == null ? null : new Gson().fromJson(json, BabyInfo.class);
    }

    public static int getEnv(int def) {
        return SharePreferenceUtils.sp().getInt(KEY_ENV, def);
    }

    public static void setEnv(int env) {
        SharePreferenceUtils.sp().edit().putInt(KEY_ENV, env).apply();
    }

    static final String KEY_USER_NICKNAME = "login_user_nickname";
    static final String KEY_USER_VIP_LEVEL = "login_user_vip_level";

    /** The logged-in user's nickname, or null. */
    public static String getUserNickname(Context context) {
        return SharePreferenceUtils.sp().getString(KEY_USER_NICKNAME, null);
    }

    /** The logged-in user's VIP level (0 when none). */
    public static int geteUserVipLevel() {
        return SharePreferenceUtils.sp().getInt(KEY_USER_VIP_LEVEL, 0);
    }
}
