/*
 * Builds and tears down com.tencent.smtt WebView instances through one lazily created factory.
 * Each builder creates a view, sizes it, turns off overscroll and applies the shared settings in
 * initWebViewSettings. It then initialises cookies for the context and registers the view with the
 * sensors data manager. destroyWebView detaches and destroys one view, and the static
 * clearWebViewCache removes stored WebView databases and the cache folder.
 */
package com.dorrotor.base_lib.jsbridge.webview;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.dorrotor.base_lib.tracker.sensordata.SensorsDataMgr;
import com.dorrotor.base_lib.utils.FileUtils;
import com.dorrotor.base_lib.utils.WebViewCookieUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

public class WebViewFactory {
    public static String tag = "WebViewFactory";
    private static WebViewFactory factory;

    /**
     * The instance is created on the first call inside a double-checked lock, and every later call
     * returns that same instance.
     */
    public static WebViewFactory getWebViewFactory() {
        if (factory == null) {
            synchronized (WebViewFactory.class) {
                if (factory == null) {
                    factory = new WebViewFactory();
                }
            }
        }
        return factory;
    }

    /**
     * Both dimensions are MATCH_PARENT in LinearLayout params, so the view fills its parent.
     */
    public CoreWebView getWebView(Context context) {
        CoreWebView webView = new CoreWebView(context);
        webView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        initWebViewSettings(webView);
        WebViewCookieUtils.initCookie(context);
        SensorsDataMgr.getInstance().showUpWebView(webView, true);
        return webView;
    }

    /**
     * Follows the same steps as getWebView but builds a NestedScrollWebView, returned as
     * CoreWebView, with plain ViewGroup layout params.
     */
    public CoreWebView getNestedScrollWebView(Context context) {
        CoreWebView webView = new NestedScrollWebView(context);
        webView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        initWebViewSettings(webView);
        WebViewCookieUtils.initCookie(context);
        SensorsDataMgr.getInstance().showUpWebView(webView, true);
        return webView;
    }

    /**
     * Height is WRAP_CONTENT, so the view takes its content height while its width still fills the
     * parent.
     */
    public CoreWebView getRecyclerViewWebView(Context context) {
        CoreWebView webView = new CoreWebView(context);
        webView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        initWebViewSettings(webView);
        WebViewCookieUtils.initCookie(context);
        SensorsDataMgr.getInstance().showUpWebView(webView, true);
        return webView;
    }

    /**
     * Scroll bars are hidden, JavaScript, DOM storage and database storage are turned on, media
     * may play without a user gesture, and the cache follows the default load rules.
     */
    public void initWebViewSettings(WebView webView) {
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        WebSettings webSetting = webView.getSettings();
        webSetting.setDatabaseEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The mixed-content mode is set only on Android 5.0 (Lollipop) and above. Older versions
        // keep the WebView default.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 2: compatibility mode, mixed images and media are loaded, mixed scripts are blocked
            webSetting.setMixedContentMode(2);
        }
    }

    /** 销毁当前webview */
    public void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                // The view is detached first so it no longer sits in a layout when destroy runs; a
                // parent that is not a ViewGroup is left alone.
                ViewParent parent = webView.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) parent;
                    vg.removeView(webView);
                }
                // Loading is stopped and children are removed before destroy. Any exception is
                // printed and swallowed, so a failed teardown never reaches the caller, and a null
                // view is ignored.
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * deleteDatabase returns false when a database is absent, and those results are only logged.
     */
    public static void clearWebViewCache(Context context) {
        try {
            boolean webView = context.deleteDatabase("webview.db");
            boolean webViewCache = context.deleteDatabase("webviewCache.db");
            NLog.d("删除webview.db = " + webView + ",删除webviewCache.db = " + webViewCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The folder is removed only if it exists, and this step still runs when the database
        // deletion threw.
        File file = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (file.exists()) {
            NLog.d("删除webview缓存文件 =  " + file.getAbsolutePath());
            FileUtils.deleteDir(file);
        }
    }
}
