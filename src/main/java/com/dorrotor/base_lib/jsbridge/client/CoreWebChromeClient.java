/*
 * Passes X5 chrome events to a single listener and holds the page's file-chooser callback until
 * the host passes the chooser result into onActivityResult. The legacy openFileChooser path stores
 * a single-Uri callback. The newer onShowFileChooser path stores a Uri-array callback. A result is
 * delivered only when it comes back under FILE_CHOOSER_REQUEST.
 */
package com.dorrotor.base_lib.jsbridge.client;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorrotor.base_lib.jsbridge.listener.OnWebViewChromeListener;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Hands the X5 chrome events to the listener and feeds the chosen file back to the page.
 */
public class CoreWebChromeClient extends WebChromeClient {
    public static final int FILE_CHOOSER_REQUEST = 51426;
    public static String mUploadableFileTypes = "*/*";

    private final OnWebViewChromeListener listener;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    public CoreWebChromeClient(OnWebViewChromeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        listener.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        listener.onHideCustomView();
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        listener.onProgressChanged(webView, newProgress);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        uploadMessage = valueCallback;
        // This path takes one file, so the listener gets a null array callback and multi set to
        // false.
        listener.onShowFileChooser(valueCallback, null, false);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams params) {
        uploadMessageAboveL = valueCallback;
        // Multi-select is asked for only when the params report MODE_OPEN_MULTIPLE. The listener's
        // return value tells the web view whether the callback will be answered.
        return listener.onShowFileChooser(null, valueCallback,
                params != null && params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
    }

    /** The chooser's result: the picked file(s), or none when cancelled. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_REQUEST) {
            return;
        }
        // The single Uri for the legacy path. It is null on cancel or when no data came back.
        Uri result = (data == null || resultCode != Activity.RESULT_OK) ? null : data.getData();
        if (uploadMessageAboveL != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Several picks arrive as ClipData. For example, three chosen images give a
                // 3-element array, and getData is then ignored.
                if (data.getClipData() != null) {
                    results = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < results.length; i++) {
                        results[i] = data.getClipData().getItemAt(i).getUri();
                    }
                } else if (result != null) {
                    results = new Uri[]{result};
                }
            }
            // A cancel still answers, with null. Clearing the field afterwards keeps a later
            // result from reaching a callback that has already been answered.
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }
}
