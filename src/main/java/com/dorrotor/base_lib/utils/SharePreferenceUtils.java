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
        return sp().getBoolean("videoResolutionRatio", true); // SharePreferenceIds.KEY_SP_VIDEO_RESOLUTION_RATIO
    }

    /** How often the pintuan (v2) goods was shared from this device. */
    public static int getSharePintuanV2Count(long goodsId) {
        return sp().getInt("share_pintuan_v2_count_" + goodsId, 0);
    }

    public static void addSharePintuanV2Count(long goodsId) {
        sp().edit().putInt("share_pintuan_v2_count_" + goodsId, getSharePintuanV2Count(goodsId) + 1).apply();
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
}
