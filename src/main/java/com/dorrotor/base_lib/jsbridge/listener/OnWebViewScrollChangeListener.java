package com.dorrotor.base_lib.jsbridge.listener;

/**
 * Scrolling and touches of a web view (for pull-to-refresh and title bars).
 */
public interface OnWebViewScrollChangeListener {
    void onScrollChanged(int y);

    void onScrollChanged2(int l, int t, int oldl, int oldt);

    void onActionDown();

    void onActionUp();
}
