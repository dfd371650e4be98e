/*
 * Builds its whole view tree in code: a FrameLayout holding a center-cropped image that fills the
 * screen and a skip label pinned to the top end corner. Glide loads the ad's picture into the
 * image. A main-looper Handler posts a close after SHOW_MILLIS, and onDestroy removes it, so the
 * timer only runs while the page exists.
 */
package com.dorrotor.base_lib.advert.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ScreenUtils;

/**
 * Shows the ad in the "adInfoBean" extra full screen: a tap opens its link, "跳过" closes, and it
 * closes by itself after a few seconds.
 */
public class AdvertActivity extends Activity {
    /**
     * Counted from onCreate; a tap on the skip label or on the image finishes sooner.
     */
    public static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one Runnable instance so onDestroy can remove exactly the callback that was posted.
     */
    private final Runnable close = this::finish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdInfoBean adInfoBean = (AdInfoBean) getIntent().getSerializableExtra("adInfoBean");
        // With no ad extra the page finishes at once, before any views or timer are made.
        if (adInfoBean == null) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(this);
        skip.setText("跳过");
        skip.setTextColor(0xFFFFFFFF);
        skip.setBackgroundColor(0x66000000);
        // 8dp in pixels; at density 2 that is 16px, giving the skip label 32px side padding, 16px
        // top and bottom padding, and margins of 32px, 64px from the top and 32px.
        int padding = ScreenUtils.dip2px(this, 8);
        skip.setPadding(padding * 2, padding, padding * 2, padding);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipParams.setMargins(padding * 2, padding * 4, padding * 2, 0);
        root.addView(skip, skipParams);
        setContentView(root);

        Glide.with(this).load(adInfoBean.getPicture()).into(image);
        skip.setOnClickListener(v -> finish());
        image.setOnClickListener(v -> {
            // With an empty or null url a tap only closes the page; otherwise the web page is
            // opened first, from this activity.
            if (!TextUtils.isEmpty(adInfoBean.getUrl())) {
                ARouterEx.Base.skipToNormalWebPage(adInfoBean.getUrl()).navigation(this);
            }
            finish();
        });
        handler.postDelayed(close, SHOW_MILLIS);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending close if the page goes away before the three seconds pass.
        handler.removeCallbacks(close);
        super.onDestroy();
    }
}
