package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrotor.base_lib.base.BaseApplication;

/**
 * The app's stored settings, grouped by the part that owns them.
 */
public class SharePreferenceUtils {
    static final String SP_NAME = "baike_sp";

    static SharedPreferences sp() {
        return BaseApplication.appContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The launcher app's own settings. */
    public static class BaikeApp {
        private static final String KEY_AGREEMENT = "baike_app_agreement";

        /** Whether the user has accepted the privacy agreement. */
        public static boolean getAgreement() {
            return sp().getBoolean(KEY_AGREEMENT, false);
        }

        public static void setAgreement(boolean agree) {
            sp().edit().putBoolean(KEY_AGREEMENT, agree).apply();
        }
    }

    private static final String KEY_LEBO_BROWSE_UPLOAD_TIME = "lebo_browse_result_upload_time";

    /** When the cast renderers were last reported, or -1 for never. */
    public static long getLeboBrowseResultUploadTime() {
        return sp().getLong(KEY_LEBO_BROWSE_UPLOAD_TIME, -1);
    }

    public static void recordLeboBrowseResultUploadTime(long time) {
        sp().edit().putLong(KEY_LEBO_BROWSE_UPLOAD_TIME, time).apply();
    }

    /** Whether video players offer the quality (resolution) switch; on unless the setting turns it off. */
    public static boolean getVideoResolutionRatio() {
        return sp().getBoolean(com.dorrotor.base_lib.constant.SharePreferenceIds.KEY_SP_VIDEO_RESOLUTION_RATIO, true);
    }

    /** How often the pintuan (v2) goods was shared from this device. */
    public static int getSharePintuanV2Count(long goodsId) {
        return sp().getInt("share_pintuan_v2_count_" + goodsId, 0);
    }

    public static void addSharePintuanV2Count(long goodsId) {
        sp().edit().putInt("share_pintuan_v2_count_" + goodsId, getSharePintuanV2Count(goodsId) + 1).apply();
    }

    private static final String KEY_GUIDE_TEXT_CLEARED = "guide_text_cleared_";

    /** Remembers that the guide bubble of this key was dismissed. */
    public static void saveGuideTextCleared(String key) {
        sp().edit().putBoolean(KEY_GUIDE_TEXT_CLEARED + key, true).apply();
    }

    public static boolean isGuideTextCleared(String key) {
        return sp().getBoolean(KEY_GUIDE_TEXT_CLEARED + key, false);
    }

    /** Settings of the Flutter pages. */
    public static class Flutter {
        private static final String KEY_FLUTTER_PROXY_IP = "flutter_proxy_ip";

        /** The debug proxy the Flutter pages' traffic goes through, or "" for none. */
        public static String getFlutterProxyIp() {
            return sp().getString(KEY_FLUTTER_PROXY_IP, "");
        }

        public static void saveFlutterProxyIp(String ip) {
            sp().edit().putString(KEY_FLUTTER_PROXY_IP, ip).apply();
        }
    }

    /** The series-course popups' configs (JSON of AppSeriesDialogBean.SeriesDialogInfoBean), or null. */
    public static String getAppMathDialogConfig() {
        return sp().getString(com.dorrotor.base_lib.constant.SharePreferenceIds.KEY_APP_MATH_DIALOG_CONFIG, null);
    }

    public static String getAppAssemblingDialogConfig() {
        return sp().getString(com.dorrotor.base_lib.constant.SharePreferenceIds.KEY_APP_ASSEMBLING_DIALOG_CONFIG, null);
    }

    public static String getAppArtDialogConfig() {
        return sp().getString(com.dorrotor.base_lib.constant.SharePreferenceIds.KEY_APP_ART_DIALOG_CONFIG, null);
    }

    /** Whether the user sees member (VIP) prices; set from the user's member configuration. */
    public static boolean getUserMemberConfig() {
        return sp().getBoolean("user_member_config", false);
    }

    public static void setUserMemberConfig(boolean show) {
        sp().edit().putBoolean("user_member_config", show).apply();
    }

    public static class Solidfood {
        /** Side in px of the recipe share thumbnail; 0 keeps the picture's own size. */
        public static int getSolidFoodShareSize() {
            return sp().getInt("solidfood_share_size", 150);
        }
    }

    /** Whether the nav bar's age-filter guide bubble has been dismissed. */
    public static boolean getFirstAgeGuide() {
        return sp().getBoolean("first_age_guide", false);
    }

    public static void setFirstAgeGuide() {
        sp().edit().putBoolean("first_age_guide", true).apply();
    }
}
