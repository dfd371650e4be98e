/*
 * Passes WebView page events to a state listener and decides URL interception through a
 * BaseH5Service built from the activity and the JS action listener. Two flags track the current
 * load. onPageStarted clears both, a load error sets isError so the next onPageFinished reports
 * nothing, and isFinish keeps the finished callback to one run per start. Listener callbacks are
 * posted to the main thread's handler instead of running inside the WebView callback. Each
 * resource load also writes a stored payment config into the page's sessionStorage, and load
 * errors are sent as dev tracker events.
 */
package com.dorrotor.base_lib.jsbridge.client;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.education_micro_page_track.EducationMicroPageTracker;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewJsActionListener;
import com.dorrotor.base_lib.jsbridge.listener.OnWebViewStateListener;
import com.dorrotor.base_lib.jsbridge.service.BaseH5Service;
import com.dorrotor.base_lib.service.IPayService;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonDevBean;
import com.dorrotor.base_lib.utils.JSONUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.ThreadUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CoreWebViewClient extends WebViewClient {
    private final BaseH5Service baseH5Service;
    private final OnWebViewStateListener stateListener;
    private boolean isFinish;
    private boolean isError;

    public CoreWebViewClient(Activity activity, OnWebViewJsActionListener.Base jsActionListener,
                             OnWebViewStateListener stateListener) {
        this.stateListener = stateListener;
        this.baseH5Service = new BaseH5Service(activity, jsActionListener);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A true result tells the WebView not to load the URL itself, so any URL that startWork
        // reports as handled leaves the current page in place.
        return baseH5Service.startWork(url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        NLog.info("alvin", "onPageStarted:" + url);
        // Both flags are cleared at each start, so a page reloaded after an error can report
        // finished again.
        isError = false;
        isFinish = false;
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                stateListener.onWebViewPageStarted();
            }
        });
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        super.onPageFinished(view, url);
        NLog.info("alvin", "onPageFinished:" + url);
        if (isError) return;

        // Later onPageFinished calls for the same load are ignored, so the listener and the
        // session storage tracker run once until the next onPageStarted.
        if (!isFinish) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (stateListener != null) {
                        stateListener.onWebViewPageFinished();
                    }
                    EducationMicroPageTracker.INSTANCE.setEducationCodeTrackerSessionStorage(view);
                }
            });


            // Set right after posting, so a second call that arrives before the posted runnable
            // has run still sees true.
            isFinish = true;
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Runs for every resource the page loads, so the config is written each time, always to
        // the same fqOption key.
        setHbfqSessionStorage(view);
    }

    /**
     * 向H5注入花呗分期配置
     */
    private void setHbfqSessionStorage(WebView view) {
        try {
            // Returns early when no pay service is registered, leaving sessionStorage untouched.
            IPayService payService = ARouter.getInstance().navigation(IPayService.class);
            if (null == payService) {
                return;
            }
            String option = JSONUtils.toJSONString(LoginUtils.getHbConfig());
            if (TextUtils.isEmpty(option)) {
                return;
            }
            // 转义后放入 JS 单引号字符串
            String escaped = option.replace("\\", "\\\\").replace("'", "\\'");
            // evaluateJavascript exists only from KitKat; older systems fall back to a javascript:
            // URL that wraps the same setItem call in a function.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript(String.format("window.sessionStorage.setItem('fqOption','%s')", escaped), null);
            } else {
                view.loadUrl(String.format("javascript:(function(){window.sessionStorage.setItem('fqOption','%s') })()", escaped));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        NLog.d("onReceivedError");
        // Blocks the next onPageFinished report until onPageStarted clears the flag.
        isError = true;
        try {
            CommonDevBean.Builder builder = new CommonDevBean.Builder();
            builder.business("通用")
                    .page("浏览器")
                    .extraInfo("url = " + failingUrl + " error = " + errorCode + " -> " + description);
            Tracker.App.devTracker(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On Marshmallow and newer, this overload only sets the flag and tracks the error.
        // Notifying the listener is left to the request-based overload, which filters on the main
        // frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        ThreadUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                stateListener.onWebViewReceivedError();
            }
        });
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);

        try {
            CommonDevBean.Builder builder = new CommonDevBean.Builder();
            builder.business("通用")
                    .page("浏览器")
                    .extraInfo("url = " + webResourceRequest.getUrl() + " error = " + webResourceError.getErrorCode() + " -> " + webResourceError.getDescription());
            Tracker.App.devTracker(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only main-frame failures reach the listener, so a failed image or script is tracked but
        // the page stays shown.
        if (webResourceRequest.isForMainFrame()) {
            ThreadUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    stateListener.onWebViewReceivedError();
                }
            });
        }
    }
}
