package com.dorrotor.base_lib.utils;

import android.content.Context;

import com.dorrotor.base_lib.bean.AppConfigBean;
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

    static final String KEY_APP_CONFIG = "login_app_config";
    static final String KEY_MALL_NEW_USER = "login_mall_new_user";
    static final String KEY_JOIN_DISTRIBUTION = "login_join_distribution";

    /** The app configuration stored by IGlobalService.initData, or null before it arrives. */
    public static AppConfigBean getAppConfig() {
        String json = SharePreferenceUtils.sp().getString(KEY_APP_CONFIG, null);
        return json == null ? null : new Gson().fromJson(json, AppConfigBean.class);
    }

    public static void setAppConfig(AppConfigBean config) {
        SharePreferenceUtils.sp().edit().putString(KEY_APP_CONFIG, new Gson().toJson(config)).apply();
    }

    /** The last known group-buy new-user state; def while none is known. */
    public static boolean isMallNewUser(boolean def) {
        return SharePreferenceUtils.sp().getBoolean(KEY_MALL_NEW_USER, def);
    }

    public static void setMallNewUser(boolean newUser) {
        SharePreferenceUtils.sp().edit().putBoolean(KEY_MALL_NEW_USER, newUser).apply();
    }

    /** Whether the user has joined the distribution (share-to-earn) programme. */
    public static boolean isJoinDistribution() {
        return SharePreferenceUtils.sp().getBoolean(KEY_JOIN_DISTRIBUTION, false);
    }

    /** Whether the user has an evaluation (1) or not, as the personal page last stored it; def when never stored. */
    public static int getPersonDetailEvaluation(int def) {
        return SharePreferenceUtils.sp().getInt("person_detail_evaluation", def);
    }

    /** The Huabei instalment options the server configured (stored as JSON), or null. */
    public static Object getHbConfig() {
        String json = SharePreferenceUtils.sp().getString("login_hb_config", null);
        return json == null ? null : com.google.gson.JsonParser.parseString(json);
    }
}
