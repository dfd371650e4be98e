/*
 * Feed header row with a greeting and a guest "add baby" entry. bindView shows the nickname, or a
 * time-of-day greeting when the nickname is empty, and sizes the shadow view to the greeting's
 * pixel width. The add-baby entry is visible and registered for exposure only when guest mode is
 * open and no baby info is held. Its click handler is wired once in the constructor. It tracks the
 * click, reports it to the adapter saved by the latest bind, and opens the guest add-baby route.
 */
package com.ralvavan.niangaomama.micropage.component.feedstream.holder;

import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonAppElementClickBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.ralvavan.niangaomama.library.R;
import com.ralvavan.niangaomama.micropage.component.base.MicroNodeUtil;
import com.ralvavan.niangaomama.micropage.component.feedstream.MicroFeedStreamAdapter;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FeedStreamHeadViewHolder extends BaseFeedStreamViewHolder {

    private MicroFeedStreamAdapter adapter;
    private EmojiconTextView tvGreeting;
    private EmojiconTextView tvBottomTip;
    private View shadow;
    private View llAddBaby;

    public FeedStreamHeadViewHolder(View itemView) {
        super(itemView);
        tvGreeting = itemView.findViewById(R.id.tv_greeting);
        tvBottomTip = itemView.findViewById(R.id.tv_bottom_tip);
        shadow = itemView.findViewById(R.id.shadow);
        llAddBaby = itemView.findViewById(R.id.ll_add_baby);

        // throttleFirst lets the first tap through and drops further taps within one second. This
        // subscription exists before any bind, which is why the adapter is null-checked.
        RxView.clicks(llAddBaby).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            //点击事件埋点
            Tracker.App.appElementClick(new CommonAppElementClickBean.Builder()
                    .elementName("添加宝宝信息_feed流")
                    .pageName("APP首页")
                    .pageTitle("APP首页"));
            if (adapter != null) adapter.recordExViewClick(0, llAddBaby);

            ARouterEx.Login.skipToGuestAddBaby().navigation();
        });
    }

    @Override
    public void bindView(FeedStreamDataBean streamItemDataBean, FeedStreamItemBean feedStreamItemBean, MicroFeedStreamAdapter adapter, int position) {
        this.adapter = adapter;

        //没有取到昵称，显示上午好，下午好，晚上好
        if (!TextUtils.isEmpty(streamItemDataBean.getNickName())) {
            tvGreeting.setText(streamItemDataBean.getNickName());
        } else {
            tvGreeting.setText(formatGreetingTip(System.currentTimeMillis()));
        }

        // Width is set only while the shadow has not been laid out. After it has a width, later
        // binds keep the old size even if the greeting text changes.
        if (shadow.getWidth() == 0) {
            shadow.getLayoutParams().width = (int) tvGreeting.getPaint().measureText(tvGreeting.getText().toString());
        }
        BabyInfo babyInfo = BaseApplication.getShareInfo().getBabyInfo().getValue();
        // Guest mode without baby info registers the entry for exposure at index 0 and shows it.
        // Any other case hides it.
        if (GuestEngine.INSTANCE.isOpenGuest() && babyInfo == null) {
            adapter.initExposure(0, MicroNodeUtil.createAddBabyTipsBean(), llAddBaby);
            llAddBaby.setVisibility(View.VISIBLE);
        } else {
            llAddBaby.setVisibility(View.GONE);
        }
    }

    /**
     * 时间格式化
     */
    private String formatGreetingTip(long time) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH", Locale.getDefault());
            long hour = Long.parseLong(format.format(new Date(time)));
            if (5 <= hour && hour < 12) {
                return "上午好";
            } else if (12 <= hour && hour < 19) {
                return "下午好";
            } else {
                return "晚上好";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "你好";
    }
}
