package com.dorrotor.base_lib.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorrotor.base_lib.utils.ARouterEx;

/**
 * The result of fetching a coupon that goes straight to its use page: a short notice, then the
 * use page; with dismiss the notice closes once the page opens. A failure shows the server's
 * description.
 */
public class GainCouponDialogHelper {

    public static GainCouponDialogHelper newInstance() {
        return new GainCouponDialogHelper();
    }

    public void startLoad(Activity activity, String useUrl, boolean alreadyFetched, boolean dismiss) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(alreadyFetched ? "您已领取过该优惠券，正在前往使用" : "领取成功，正在前往使用")
                .create();
        dialog.show();
        if (!TextUtils.isEmpty(useUrl)) {
            Postcard postcard = ARouterEx.Base.skipToNormalWebPage(useUrl);
            if (postcard != null) {
                postcard.navigation(activity);
            }
        }
        if (dismiss) {
            dialog.dismiss();
        }
    }

    public void startLoadFailView(Activity activity, String desc) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(TextUtils.isEmpty(desc) ? "领取失败" : desc)
                .setPositiveButton("知道了", null)
                .show();
    }
}
