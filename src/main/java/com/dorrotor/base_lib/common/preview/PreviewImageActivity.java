/*
 * Full-screen image preview screen reached through the router path: it reads a list of image URLs
 * and a start position from the intent, closes itself when CollectionUtils reports the list empty,
 * and otherwise pages through the images with a ViewPager backed by PreviewPagerAdapter. A
 * page-change listener keeps the selected index and the one-based page counter in step. Tapping
 * the root container closes the screen; tapping the save text fetches the selected image as a
 * bitmap through Glide and writes it to the gallery. initParams has to run before the other init
 * steps, because the empty check and the pager both depend on previewList.
 */
package com.dorrotor.base_lib.common.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.BitmapUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils;

import java.util.ArrayList;

@Route(path = ARouterEx.Base.PREVIEW_IMAGE)
public class PreviewImageActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TextView tvCurrent, tvTotal;
    /**
     * URL strings from the "previewList" extra; stays null when that extra is absent.
     */
    private ArrayList<String> previewList;
    /**
     * Start page from the "position" extra, pulled back into range by initParams; only the pager
     * and the first counter value use it.
     */
    private int currentPosition;
    /**
     * Zero-based index written only by onPageSelected; save() reads it to pick the URL.
     */
    private int currentIndex;
    private LinearLayout llRootContainer;
    private TextView tvSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_preview_image);
        initParams();
        // Runs after setContentView but before any view lookup, so an empty preview finishes
        // without wiring listeners or an adapter.
        if (CollectionUtils.isEmpty(previewList)) {
            this.finish();
            return;
        }

        initView();
        initListener();
        initData();
    }

    private void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("previewList")) {
                previewList = intent.getStringArrayListExtra("previewList");
            }
            if (intent.hasExtra("position")) {
                currentPosition = intent.getIntExtra("position", 0);
            }
            // Resets an out-of-range start page, e.g. with 3 images a position of 5 or -1 becomes
            // 0; the check is skipped for an empty list because onCreate finishes in that case.
            if (!CollectionUtils.isEmpty(previewList)
                && (currentPosition < 0 || currentPosition >= previewList.size())) {
                // 预防数组越界，传过来的位置不对
                currentPosition = 0;
            }
        }
    }

    private void initView() {
        viewPager = findViewById(R.id.vp);
        tvCurrent = findViewById(R.id.tv_current);
        tvTotal = findViewById(R.id.tv_total);
        llRootContainer = findViewById(R.id.ll_root_container);
        tvSave = findViewById(R.id.tv_save);
    }

    private void initListener() {
        llRootContainer.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    private void initData() {
        // 初始化viewpager
        viewPager.setAdapter(new PreviewPagerAdapter(previewList, this));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                setCurrentIndex(position);
                // 当viewpager切换的时候，更新页码
                setCurrentPage(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
        //设置展示位置
        viewPager.setCurrentItem(currentPosition);
        // The counter is set here directly instead of waiting on the listener, so it shows the
        // start page at once, e.g. start position 2 shows "3".
        setCurrentPage(currentPosition + 1);
        // 设置页数
        setTotalPage(previewList.size());
    }

    /**
     * Takes a one-based number; callers add 1 to the zero-based pager position.
     */
    public void setCurrentPage(int page) {
        this.tvCurrent.setText(String.valueOf(page));
    }

    public void setTotalPage(int total) {
        this.tvTotal.setText(String.valueOf(total));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_root_container) {
            this.finish();
        } else if (id == R.id.tv_save) {
            save();
        }
    }



    /**
     * Looks up the URL at the recorded index and asks Glide for a bitmap; the success toast and
     * the gallery write happen only in the ready callback, so a failed load shows nothing.
     */
    private void save() {
        int position = getCurrentIndex();
        if (position < 0 || position > CollectionUtils.size(previewList)){
            ToastUtils.toast(getApplicationContext(), "保存失败", ToastUtils.NO_BOTTOM_TAB);
            return;
        }
        String picUrl = previewList.get(position);

        // Returns before calling Glide.with when the activity is destroyed or finishing.
        if (isViewDestroy() || ActivityUtils.isDestroy(this)) {
            return;
        }
        // Loads the list entry as stored, not the resized URL that the pager displays.
        Glide.with(this).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ToastUtils.toast(getViewContext(), "保存成功", ToastUtils.NO_BOTTOM_TAB);

                BitmapUtils.saveImageToGallery(getViewContext(), resource);
            }
        });

    }

    /**
     * isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices fall back to
     * isFinishing.
     */
    private boolean isViewDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return this.isDestroyed();
        }
        return this.isFinishing();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Returns the activity itself, so the Glide callback's toast and gallery save use the activity
     * as their context.
     */
    private Context getViewContext() {
        return this;
    }
}
