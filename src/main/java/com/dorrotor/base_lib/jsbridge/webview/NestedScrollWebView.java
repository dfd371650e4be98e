package com.dorrotor.base_lib.jsbridge.webview;

import android.content.Context;

/**
 * A CoreWebView that scrolls nested inside a scrolling parent.
 */
public class NestedScrollWebView extends CoreWebView {

    public NestedScrollWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }
}
