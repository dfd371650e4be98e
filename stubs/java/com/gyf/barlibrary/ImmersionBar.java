// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary): a small working replacement with only the members this app calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Styles the system bars of an activity's (or a dialog's) window. The settings are collected by the
 * builder methods and written to the window by init(): the status bar is drawn transparent (or in
 * the chosen colour) with the content laid out under it, dark font sets the light-status-bar flag,
 * hideBar hides bars, fitsSystemWindows pads the content below the bars and titleBar pads one view
 * by the status bar height.
 */
public class ImmersionBar {

    private static final int MANAGED_UI_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

    /** Views already padded by titleBar, with the padding added, so repeated init() calls pad once. */
    private static final Map<View, Integer> PADDED_TITLE_BARS = new WeakHashMap<>();

    private Activity mActivity;
    private Fragment mFragment;
    private Dialog mDialog;

    private boolean mStatusBarDarkFont;
    private boolean mNavigationBarEnable = true;
    private Boolean mFitsSystemWindows;
    private int mStatusBarColor = Color.TRANSPARENT;
    private int mTitleBarId;
    private BarHide mBarHide;

    private ImmersionBar(Activity activity, Fragment fragment, Dialog dialog) {
        mActivity = activity;
        mFragment = fragment;
        mDialog = dialog;
    }

    public static ImmersionBar with(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity is null");
        }
        return new ImmersionBar(activity, null, null);
    }

    /** Styles the dialog's own window; the activity supplies resources. */
    public static ImmersionBar with(Activity activity, Dialog dialog) {
        if (activity == null || dialog == null) {
            throw new IllegalArgumentException("Activity or Dialog is null");
        }
        return new ImmersionBar(activity, null, dialog);
    }

    /** Styles the window of the fragment's activity; titleBar ids are looked up in the fragment's view first. */
    public static ImmersionBar with(Fragment fragment) {
        if (fragment == null) {
            throw new IllegalArgumentException("Fragment is null");
        }
        return new ImmersionBar(fragment.getActivity(), fragment, null);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mStatusBarDarkFont = isDarkFont;
        return this;
    }

    /** When false, init() leaves the navigation bar as it is. */
    public ImmersionBar navigationBarEnable(boolean enable) {
        mNavigationBarEnable = enable;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /** The colour resource the status bar is drawn in. */
    public ImmersionBar statusBarColor(int statusBarColorRes) {
        mStatusBarColor = ContextCompat.getColor(activity(), statusBarColorRes);
        return this;
    }

    /** The view (by id) that is pushed below the status bar. */
    public ImmersionBar titleBar(int viewId) {
        mTitleBarId = viewId;
        return this;
    }

    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    /** Writes the collected settings to the window. */
    public void init() {
        Activity activity = activity();
        Window window = mDialog != null ? mDialog.getWindow() : activity == null ? null : activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        int ui = decor.getSystemUiVisibility() & ~MANAGED_UI_FLAGS;
        ui |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(mStatusBarColor);
        if (mNavigationBarEnable) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setNavigationBarColor(Color.BLACK);
        }
        if (mStatusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        boolean hideStatus = mBarHide == BarHide.FLAG_HIDE_BAR || mBarHide == BarHide.FLAG_HIDE_STATUS_BAR;
        boolean hideNavigation = mBarHide == BarHide.FLAG_HIDE_BAR || mBarHide == BarHide.FLAG_HIDE_NAVIGATION_BAR;
        if (hideStatus) {
            ui |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (hideNavigation) {
            ui |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (hideStatus || hideNavigation) {
            ui |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        decor.setSystemUiVisibility(ui);

        if (mFitsSystemWindows != null) {
            ViewGroup content = decor.findViewById(android.R.id.content);
            View root = content != null && content.getChildCount() > 0 ? content.getChildAt(0) : null;
            if (root != null) {
                root.setFitsSystemWindows(mFitsSystemWindows);
                root.requestApplyInsets();
            }
        }
        if (mTitleBarId != 0) {
            padTitleBar(findView(window, mTitleBarId));
        }
    }

    /** Lets go of the activity, fragment and dialog; a destroyed bar no longer changes any window. */
    public void destroy() {
        mActivity = null;
        mFragment = null;
        mDialog = null;
    }

    private Activity activity() {
        if (mActivity == null && mFragment != null) {
            mActivity = mFragment.getActivity();
        }
        return mActivity;
    }

    private View findView(Window window, int id) {
        if (mFragment != null && mFragment.getView() != null) {
            View view = mFragment.getView().findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return window.getDecorView().findViewById(id);
    }

    /** Adds the status bar height to the view's top padding, and to its height when that is fixed. */
    private void padTitleBar(View titleBar) {
        if (titleBar == null || PADDED_TITLE_BARS.containsKey(titleBar)) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(titleBar);
        ViewGroup.LayoutParams lp = titleBar.getLayoutParams();
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
            titleBar.setLayoutParams(lp);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
        PADDED_TITLE_BARS.put(titleBar, statusBarHeight);
    }

    private static int getStatusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return view.getResources().getDimensionPixelSize(id);
        }
        return (int) (24 * view.getResources().getDisplayMetrics().density + 0.5f);
    }
}
