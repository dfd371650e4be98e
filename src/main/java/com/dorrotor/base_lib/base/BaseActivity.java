/*
 * Serves as a common base activity that tracks the shared user id and baby info, hides system
 * bars, dims the screen for night mode and rescales display density. In onCreate it subscribes two
 * observers to LiveData from BaseApplication.getShareInfo(), seeding the cached values first so
 * that a replay of an unchanged value fires no callback. Changes reach subclasses through
 * onLoginStateUpdate and onBabyStateUpdate. onResume and focus changes reapply the brightness and
 * bar-hiding choices that subclasses pick by overriding the need/care hooks. onDestroy removes the
 * observers, the density callback and the ImmersionBar instance.
 */
package com.dorrotor.base_lib.base;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.dorrotor.base_lib.base.fragment.BackPressUtils;
import com.dorrotor.base_lib.base.lifecycle.RxLifecycleAppCompatActivity;
import com.dorrotor.base_lib.base.rx.RxManager;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.ClipboardMgr;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;

import dyp.com.library.manager.NicoVideoManager;

public class BaseActivity extends RxLifecycleAppCompatActivity {

    public static final String TAG = "BaseActivity";

    /**
     * The ImmersionBar instance is shared by the toolbar style and the bar-hiding methods. Each
     * creates it lazily and reuses it, and onDestroy destroys it and clears it.
     */
    private ImmersionBar mImmersionBarInner;

    /**
     * This flag is static, so a value set by openNightMode on one activity is applied again by
     * onResume in every other BaseActivity.
     */
    public static boolean nightMode = false;

    MutableLiveData<BabyInfo> babyInfo;
    MutableLiveData<Long> userInfo;

    /**
     * These fields cache the last values passed on to subclasses. babyInfoDelivered becomes true
     * on the first baby callback and is never reset, so only that first callback can be skipped.
     */
    private BabyInfo currentBabyInfo;
    private boolean babyInfoDelivered;
    private Long currentUserId;

    private Observer<Long> userInfoObserver = new Observer<Long>() {
        @Override
        public void onChanged(Long userId) {
            // CollectionUtils.objectEquals is used so that a repeated id, including a repeated
            // null, causes no callback. A null id reaches subclasses as -1.
            if (!CollectionUtils.objectEquals(currentUserId, userId)) {
                currentUserId = userId;
                onLoginStateUpdate(null != userId ? userId : -1L);
            }
        }
    };

    private Observer<BabyInfo> babyInfoObserver = new Observer<BabyInfo>() {
        @Override
        public void onChanged(BabyInfo info) {
            // 首次收到的是订阅时已有的宝宝信息（回放）时只记录，不触发更新
            if (!babyInfoDelivered) {
                babyInfoDelivered = true;
                // The check is by reference. Only the very object seeded in onCreate is skipped; a
                // different object, or a null when something else was seeded, still calls
                // onBabyStateUpdate.
                if (info == currentBabyInfo) {
                    return;
                }
            }
            currentBabyInfo = info;
            onBabyStateUpdate(currentBabyInfo);
        }
    };

    //是否关心剪切板
    protected boolean careAboutClip(){
        return true;
    }

    protected boolean needHideStatusBar(){
        return false;
    }
    protected boolean needHideNavigationBar(){
        return false;
    }

    /** 是否监听宝宝和用户信息的变化*/
    protected boolean isObserveBabyAndUserInfo() {
        return true;
    }

    /** 默认的Toolbar样式*/
    protected boolean useDefaultToolBarStyle(){
        return false;
    }

    /**
     * When true, both observers use observeForever and keep receiving updates while the activity
     * is stopped. They are detached only in onDestroy.
     */
    public boolean isForeverListen() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (useDefaultToolBarStyle()) {
            initDefaultToolBarStyle();
        }

        /*如果子类需要监听宝宝和用户信息*/
        if (isObserveBabyAndUserInfo()) {
            userInfo = BaseApplication.getShareInfo().getUserIdLiveData();
            // Seeding the cached id here means the value that LiveData replays on subscription
            // matches it, so onLoginStateUpdate is not called for the id that already existed.
            currentUserId = userInfo.getValue();
            if (isForeverListen()) {
                userInfo.observeForever(userInfoObserver);
            } else {
                userInfo.observe(this, userInfoObserver);
            }

            // Seeding with the current value lets the observer skip only the value LiveData
            // replays on observe; a first baby set later still fires onBabyStateUpdate.
            babyInfo = BaseApplication.getShareInfo().getBabyInfo();
            currentBabyInfo = babyInfo.getValue();
            if (isForeverListen()) {
                babyInfo.observeForever(babyInfoObserver);
            } else {
                babyInfo.observe(this, babyInfoObserver);
            }
        }
    }

    protected void initDefaultToolBarStyle() {
        try {
            // Any earlier instance is destroyed before a new one is built with dark status-bar
            // font and navigation-bar handling turned off. Failures are printed and swallowed.
            if (mImmersionBarInner != null) {
                mImmersionBarInner.destroy();
            }
            mImmersionBarInner = ImmersionBar.with(this).statusBarDarkFont(true).navigationBarEnable(false);
            mImmersionBarInner.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBabyStateUpdate(BabyInfo babyInfo) {

    }

    public void onLoginStateUpdate(long userId) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The static brightness setting is applied again on each resume, because it is stored per
        // window.
        openNightMode(nightMode);
        hideBarIfNeed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Both re-hiding the bars and checking the clipboard run only when careAboutClip() returns
        // true, and only when focus is gained.
        if (hasFocus && careAboutClip()){
            hideBarIfNeed();
            ClipboardMgr.getInstance().checkClipIfNeed(this);
        }
    }

    protected void hideBarIfNeed() {
        // The combined hide has to be checked first. Otherwise a subclass that needs both bars
        // hidden would only get the status bar hidden.
        if (needHideNavigationBar() && needHideStatusBar()) {
            hideBar();
        } else if (needHideStatusBar()) {
            hideStatusBar();
        } else if (needHideNavigationBar()) {
            hideNavigationBar();
        }
    }

    /**
     * 隐藏状态栏和导航栏
     */
    protected void hideBar() {
        try {
            if (mImmersionBarInner == null) {
                mImmersionBarInner = ImmersionBar.with(this);
            }
            mImmersionBarInner.hideBar(BarHide.FLAG_HIDE_BAR).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏状态栏
     */
    protected void hideStatusBar() {
        // The flag is checked again so that a direct call, such as the one from onKeyDown, does
        // nothing unless the subclass asks for a hidden status bar.
        if (needHideStatusBar()) {
            if (mImmersionBarInner == null) {
                mImmersionBarInner = ImmersionBar.with(this);
            }
            mImmersionBarInner.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }
    }

    /**
     * 隐藏导航栏
     */
    protected void hideNavigationBar() {
        if (needHideNavigationBar()) {
            if (mImmersionBarInner == null) {
                mImmersionBarInner = ImmersionBar.with(this);
            }
            mImmersionBarInner.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
        }
    }
    /**
     * 开启页面的夜间模式
     *
     * @param nightMode true为夜间模式，降低屏幕亮度
     */
    public void openNightMode(boolean nightMode) {
        BaseActivity.nightMode = nightMode;
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        if (nightMode) {
            // A window brightness of 0.1 dims the screen to 10%. The value -1 clears the override,
            // so the system brightness applies again.
            attributes.screenBrightness = 0.1f;
        } else {
            attributes.screenBrightness = -1f;
        }
        getWindow().setAttributes(attributes);
    }

    protected  <T extends View> T findView(int id){
        return findViewById(id);
    }

    /**
     * 按下时判定是否点击在当前输入框之外
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View v = getCurrentFocus();
            isShouldHideInput(v, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判定是否需要隐藏
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            // The hit box runs horizontally from the EditText's left edge for a full screen width,
            // not for the view's own width, and vertically over the view's height. Example: a view
            // at (40,300), 100 high, on a 1080-wide screen gives x in (40,1120) and y in
            // (300,400). A touch at (500,350) returns false and one at (500,450) returns true. The
            // comparisons are strict, so edges count as outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left
                    + ScreenUtils.getScreenWidth(BaseApplication.appContext);
            // 点击位置如果是EditText的区域，忽略它，不收起键盘。
            // 保留当前EditText的触摸事件

            if ((event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        // A null focus or a focused view that is not an EditText never asks for the keyboard to be
        // hidden.
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyCommonDisposable();
        try {
            if (mImmersionBarInner != null) {
                mImmersionBarInner.destroy();
                mImmersionBarInner = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The callback is registered on the Application, which outlives this activity, so it must
        // be unregistered here.
        if (densityCallbacks != null) {
            getApplication().unregisterComponentCallbacks(densityCallbacks);
            densityCallbacks = null;
        }

        try {
            if (babyInfo != null) {
                // removeObserver also detaches the observeForever ones.
                babyInfo.removeObserver(babyInfoObserver);
                babyInfo = null;
                // The observer fields are cleared only when their LiveData was set, which means
                // only when isObserveBabyAndUserInfo() was true in onCreate.
                babyInfoObserver = null;
            }

            if (userInfo != null) {
                userInfo.removeObserver(userInfoObserver);
                userInfo = null;
                userInfoObserver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the video manager consumes the key, the status bar is hidden again (if this
        // activity asks for that), and the event is not passed to the default handling.
        if (NicoVideoManager.newInstance().onKeyDown(keyCode, getClass().getSimpleName())) {
            this.hideStatusBar();
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Handlers registered with BackPressUtils get the first chance. onBeforeBackPressed and
        // the default back action run only when none of them consumed the press.
        if (!BackPressUtils.handleBackPress(this)) {
            //自检当前
            onBeforeBackPressed();
            super.onBackPressed();
        }
    }

    /***
     * 自检，看看是否需要处理我的返回
     */
    protected void onBeforeBackPressed() {
    }

    private void destroyCommonDisposable() {
        RxManager.newInstance().cancel("C_Loading");
    }

    public void updateDensity() {
        DisplayMetrics metrics = getApplication().getResources().getDisplayMetrics();

        // The untouched application metrics are captured only on the first call, while density is
        // still 0. Later calls reuse those originals, so repeated scaling does not compound.
        if (density == 0) {
            density = metrics.density;
            scaledensity = metrics.scaledDensity;
            densityCallbacks = new ComponentCallbacks() {
                public void onConfigurationChanged(Configuration newConfig) {
                    // After a change of the system font scale, the cached scaled density is reread
                    // so the next updateDensity keeps the user's font ratio.
                    if(newConfig != null && newConfig.fontScale > 0) {
                        scaledensity = getApplication().getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                public void onLowMemory() {
                }
            };
            getApplication().registerComponentCallbacks(densityCallbacks);
        }
        // The layout is scaled to a 360dp-wide design. For example, 1080 px gives a density of 3.0
        // and densityDpi 480. With an original density of 2.75 and scaledDensity 3.025, the target
        // scaledDensity is 3.025 / 2.75 × 3 = 3.3.
        float targetDensity = metrics.widthPixels / 360F;
        float targetScaledDensity = scaledensity / density * targetDensity;
        int targetDensityDpi = (int) (160 * targetDensity);
        // The same values are written into both the application's metrics and this activity's
        // metrics, so resources resolved through either context see the new density.
        metrics.density = targetDensity;
        metrics.scaledDensity = targetScaledDensity;
        metrics.densityDpi = targetDensityDpi;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        dm.density = targetDensity;
        dm.scaledDensity = targetScaledDensity;
        dm.densityDpi = targetDensityDpi;
    }

    private float density;
    private float scaledensity;
    private ComponentCallbacks densityCallbacks;
}
