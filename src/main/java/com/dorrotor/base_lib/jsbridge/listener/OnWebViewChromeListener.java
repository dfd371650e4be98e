package com.dorrotor.base_lib.jsbridge.listener;

import android.net.Uri;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

/**
 * Chrome events of a web view: fullscreen video, file chooser and load progress.
 */
public interface OnWebViewChromeListener {
    void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();

    boolean onShowFileChooser(ValueCallback<Uri> valueCallback, ValueCallback<Uri[]> valueCallbackAboveL, boolean multi);

    void onProgressChanged(WebView webView, int newProgress);
}
