/*
 * A frame with one TextView that cycles through the barrage list. updateBarrageList replaces the
 * list, resets the index and shows the first line at once. A self-reposting Runnable then advances
 * every ROLL_MS while more than one item exists. updateData sets the link a tap opens, the
 * optional TrackerBean feeds both click and view records, and detaching stops the rolling.
 */
package com.ralvavan.niangaomama.micropage.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.dorrotor.base_lib.net.res.RollingBarrageRes;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupClickBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPopupViewBean;
import com.dorrotor.base_lib.utils.ARouterEx;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating group-buy barrage of a micro page: who just joined a group buy, one line at a time
 * every 3 s. A tap opens the barrage's link.
 */
public class MicroGroupBuyBarrageView extends FrameLayout {
    /**
     * Position labels a caller can put in TrackerBean.position.
     */
    public static final String POSITION_MALL_HOME = "电商首页";
    public static final String POSITION_MALL_INNER = "微页面";
    private static final String POPUP_TYPE = "拼团弹幕";
    private static final long ROLL_MS = 3000;

    private final TextView tvBarrage;
    private final List<RollingBarrageRes> barrageList = new ArrayList<>();
    /**
     * Index of the next item to show; it only grows, and reads reduce it modulo the list size.
     */
    private int current;
    private String appLink;
    private TrackerBean trackerBean;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            // Shows first and then advances, so the run right after an update displays item 0.
            showCurrent();
            current++;
            // With zero or one item the Runnable stops after this single run, so a lone line stays
            // without reposting.
            if (barrageList.size() > 1) {
                postDelayed(this, ROLL_MS);
            }
        }
    };

    public MicroGroupBuyBarrageView(Context context) {
        this(context, null);
    }

    public MicroGroupBuyBarrageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        tvBarrage = new TextView(context);
        tvBarrage.setGravity(Gravity.CENTER_VERTICAL);
        tvBarrage.setBackgroundColor(0xCC222222);
        tvBarrage.setTextColor(0xFFFFFFFF);
        // 8 dp converted to pixels with the screen density; for example, density 3 gives 24 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        tvBarrage.setPadding(padding, padding, padding, padding);
        addView(tvBarrage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The click is tracked even when no link is set; navigation happens only for a non-empty
        // link whose route resolves.
        setOnClickListener(v -> {
            if (trackerBean != null) {
                Tracker.App.popupClick(new CommonPopupClickBean.Builder().popupPosition(trackerBean.position)
                        .popupType(POPUP_TYPE).microPageId(trackerBean.microPageId)
                        .pageTitle(trackerBean.pageTitle).adLink(trackerBean.adLink));
            }
            if (!TextUtils.isEmpty(appLink)) {
                Postcard postcard = ARouterEx.Base.skipToNormalWebPage(appLink);
                if (postcard != null) {
                    postcard.navigation(getContext());
                }
            }
        });
    }

    public void setTrackerBean(TrackerBean trackerBean) {
        this.trackerBean = trackerBean;
    }

    /**
     * Callers decide when the barrage counts as seen; without a TrackerBean nothing is recorded.
     */
    public void trackerView() {
        if (trackerBean == null) {
            return;
        }
        Tracker.App.popupView(new CommonPopupViewBean.Builder().popupPosition(trackerBean.position)
                .popupType(POPUP_TYPE).microPageId(trackerBean.microPageId)
                .pageTitle(trackerBean.pageTitle).adLink(trackerBean.adLink));
    }

    public void updateData(String appLink) {
        this.appLink = appLink;
    }

    public void updateBarrageList(List<RollingBarrageRes> list) {
        // Removing the pending roll first keeps repeated updates from starting parallel rolling
        // loops.
        removeCallbacks(roll);
        barrageList.clear();
        // A null list empties the barrage, which clears the text on the next show.
        if (list != null) {
            barrageList.addAll(list);
        }
        current = 0;
        roll.run();
    }

    private void showCurrent() {
        if (barrageList.isEmpty()) {
            tvBarrage.setText("");
            return;
        }
        // For example, with 3 items and current at 4, item 1 is shown.
        RollingBarrageRes item = barrageList.get(current % barrageList.size());
        tvBarrage.setText(item.getNickName() + " " + item.getContent());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the Runnable would keep reposting after the view leaves the window.
        removeCallbacks(roll);
    }

    /** Where the barrage shows, for tracking. */
    public static class TrackerBean {
        private String microPageId;
        private String pageTitle;
        private String position;
        private String adLink;

        public void setMicroPageId(String microPageId) {
            this.microPageId = microPageId;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setAdLink(String adLink) {
            this.adLink = adLink;
        }
    }
}
