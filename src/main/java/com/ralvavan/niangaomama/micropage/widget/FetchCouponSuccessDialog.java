/*
 * Builds the AlertDialog once in the constructor. The message depends on whether the coupon was
 * already fetched, a plain button dismisses, and a use button appears only when a use URL is
 * given. show() displays the dialog.
 */
package com.ralvavan.niangaomama.micropage.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorrotor.base_lib.utils.ARouterEx;

/** "领取成功" (or "已领取过") after fetching a coupon, whose 去使用 opens the coupon's use page. */
public class FetchCouponSuccessDialog {
    private final AlertDialog dialog;

    public FetchCouponSuccessDialog(Activity activity, boolean alreadyFetched, String useUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(alreadyFetched ? "您已领取过该优惠券" : "领取成功，快去使用吧！")
                .setNegativeButton("知道了", null);
        // Without a use URL the dialog offers only the dismiss button.
        if (!TextUtils.isEmpty(useUrl)) {
            builder.setPositiveButton("去使用", (d, which) -> {
                Postcard postcard = ARouterEx.Base.skipToNormalWebPage(useUrl);
                // A null postcard from the router means the tap closes the dialog without
                // navigating.
                if (postcard != null) {
                    postcard.navigation(activity);
                }
            });
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
