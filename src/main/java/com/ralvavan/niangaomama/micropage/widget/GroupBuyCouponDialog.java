/*
 * Shows a group-buy coupon in an AlertDialog built fresh on each show() call from data and
 * tracking values set earlier. The title is the coupon name and the message is the amount after
 * AmountUtils.changeF2Y. Each button records a popup click with its label, and showing records a
 * popup view. setData and setTrackerData must come before show, which does nothing without data.
 */
package com.ralvavan.niangaomama.micropage.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.link.H5LinkSkipper;
import com.dorrotor.base_lib.net.res.FetchGroupBuyPopupCouponRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.AmountUtils;

/**
 * The group-buy red packet a micro page hands out after its countdown: the coupon's name and value,
 * and 去使用 opening the coupon's use link. View and click are tracked with the page's title and id.
 */
public class GroupBuyCouponDialog {
    /**
     * Popup type sent with every view and click record of this dialog.
     */
    private static final String POPUP_TYPE = "拼团红包弹窗";

    private final Context context;
    private FetchGroupBuyPopupCouponRes data;
    private String title;
    private String pageId;
    /**
     * Sent as the ad id, as a decimal string.
     */
    private long recordId;

    public GroupBuyCouponDialog(Context context) {
        this.context = context;
    }

    public void setData(FetchGroupBuyPopupCouponRes data) {
        this.data = data;
    }

    public void setTrackerData(String title, String pageId, long recordId) {
        this.title = title;
        this.pageId = pageId;
        this.recordId = recordId;
    }

    public void show() {
        if (data == null) {
            return;
        }
        // An empty or null coupon name falls back to a fixed default title.
        String name = TextUtils.isEmpty(data.getCouponName()) ? "拼团红包" : data.getCouponName();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage("¥" + AmountUtils.changeF2Y(data.getAmount()))
                .setNegativeButton("关闭", (d, which) -> track("关闭"));
        // Without an app use link only the close button exists, so only 关闭 clicks can be tracked.
        if (!TextUtils.isEmpty(data.getUseUrlApp())) {
            builder.setPositiveButton("去使用", (d, which) -> {
                track("去使用");
                // The link is read from the data field at click time, so a later setData changes
                // where this button goes.
                H5LinkSkipper.newInstance().skip(data.getUseUrlApp());
            });
        }
        builder.show();
        // The view is recorded after the dialog shows, once per show call. Tracking fields left
        // unset go out as null, and an unset recordId goes out as "0".
        Tracker.App.popupView(new CommonPopupViewBean.Builder().popupType(POPUP_TYPE).pageTitle(title)
                .microPageId(pageId).adId(String.valueOf(recordId)));
    }

    private void track(String element) {
        Tracker.App.popupClick(new CommonPopupClickBean.Builder().popupType(POPUP_TYPE).pageTitle(title)
                .microPageId(pageId).adId(String.valueOf(recordId)).elementName(element));
    }
}
