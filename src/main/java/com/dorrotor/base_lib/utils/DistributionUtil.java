/*
 * Builds share links and display prices for course pages. getFinalLink sends distribution links
 * through getDistUrl, which runs the URL through the tracker's share handling and, for logged-in
 * users, appends a distUserId query parameter. The price helpers prefer a positive activity price
 * over the base price.
 */
package com.dorrotor.base_lib.utils;

import android.text.TextUtils;

import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.education_micro_page_track.EducationMicroPageTracker;

import java.util.List;

public class DistributionUtil {
    public static String getDistUrl(String shareUrl, long distUserId) {
        String url = EducationMicroPageTracker.INSTANCE.handleUrlParamWhenShare(shareUrl);

        if (!LoginUtils.isLogin()) {
            return url;
        }

        // -1 means the logged-in user's id is used instead; after this step, only an id above zero
        // adds the parameter.
        if (distUserId == -1L) {
            distUserId = LoginUtils.getUserId();
        }

        if (distUserId > 0) {
            // A null or empty URL comes back as an empty string here, but stays null when logged
            // out or when the id is not positive.
            if (TextUtils.isEmpty(url)) {
                url = "";
            } else {
                // Any occurrence of the text distUserId leaves the URL unchanged. Example:
                // a.com?x=1 with id 42 becomes a.com?x=1&distUserId=42.
                if (!url.contains("distUserId")) {
                    url = (url.contains("?") ? (url + "&distUserId=" + distUserId) : (
                            url + "?distUserId=" + distUserId));
                }
            }
        }

        return url;
    }

    //分销模式下：需埋点及追加分销课website
    public static String getFinalLink(boolean isDist, String origin, long distributorId) {
        if (isDist) {
            return getDistUrl(origin, distributorId);
        } else {
            return EducationMicroPageTracker.INSTANCE.handleUrlParamWhenShare(origin);
        }
    }


    /**
     * 这里是比较简单，同一个keyName 后者覆盖前者
     * 计算 当期知识课程最优 活动价格展示
     *
     * @param price             当前页的 原价
     * @param activityPrice     当前页的 活动价
     * @param activityPriceInfo 本期课程的 更优惠价格（拼团，多人降，推客-达人）
     * @return 返回展示价格
     */
    public static long getKnowledgeReckonPrice(long price, long activityPrice, List<ActivityPriceInfo> activityPriceInfo) {
        if (activityPrice > 0) {
            price = activityPrice;
        }
        if (activityPriceInfo != null && activityPriceInfo.size() >= 1) {
            // The loop never breaks, so the last matching entry in list order wins, even if its
            // price is higher.
            for (ActivityPriceInfo info : activityPriceInfo) {
                // type 为 2 且已开始的活动价覆盖当前价格
                if (info.getType() == 2 && info.getHasStart() == 2) {
                    price = info.getActivityPrice();
                }
            }
        }
        return price;
    }


    public static long getMathCoursePrice(long price, long activityPrice) {
        // A zero or negative activity price falls back to the original price.
        return activityPrice > 0 ? activityPrice : price;
    }
}
