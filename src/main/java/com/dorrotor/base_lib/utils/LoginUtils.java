package com.dorrotor.base_lib.utils;

import android.content.Context;

import com.dorrotor.base_lib.bean.AppConfigBean;
import com.dorrotor.base_lib.bean.UserInfo;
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

    static final String KEY_USER_INFO = "login_user_info";

    /** The logged-in user's profile (name, avatar, talent) as the login stored it, or null. */
    public static UserInfo getUserInfo() {
        String json = SharePreferenceUtils.sp().getString(KEY_USER_INFO, null);
        return json == null ? null : new Gson().fromJson(json, UserInfo.class);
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

    /** Clears what the logged-in user left behind (distribution and group-buy state) after a logout. */
    public static void logoutClear(Context context) {
        SharePreferenceUtils.sp().edit()
                .remove(KEY_USER_ID)
                .remove(KEY_BABY_INFO)
                .remove(KEY_MALL_NEW_USER)
                .remove(KEY_JOIN_DISTRIBUTION)
                .apply();
        com.dorrotor.base_lib.base.BaseApplication.getShareInfo().getUserIdLiveData().setValue(getUserId(context));
    }

    static final String KEY_LOGIN_CREDIT = "login_credit_value";

    /** Points earned by the last login and not yet announced. */
    public static int getLoginCreditValue() {
        return SharePreferenceUtils.sp().getInt(KEY_LOGIN_CREDIT, 0);
    }

    public static void setLoginCreditValue(int value) {
        SharePreferenceUtils.sp().edit().putInt(KEY_LOGIN_CREDIT, value).apply();
    }

    static final String KEY_MICRO_DAILY_NEW_COUNT = "login_micro_daily_new_count";

    /** The count of new goods the daily-new entry badge shows; a micro page's load clears it. */
    public static void setMicroDailyNewDrawableCount(int count) {
        SharePreferenceUtils.sp().edit().putInt(KEY_MICRO_DAILY_NEW_COUNT, count).apply();
    }
}
