package com.dorrotor.base_lib.jsbridge.listener;

/**
 * Page-load state of a web view.
 */
public interface OnWebViewStateListener {
    void onWebViewPageStarted();

    void onWebViewPageFinished();

    void onWebViewReceivedError();
}
