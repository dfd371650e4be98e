/*
 * Row holder that places the WebView obtained from BaseWebViewHolder into its container and sends
 * URL loads back to that same holder.
 */
package com.dorrotor.base_lib.common.webView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.jsbridge.BaseWebViewHolder;
import com.tencent.smtt.sdk.WebView;

public class CWebViewViewHolder extends RecyclerView.ViewHolder {

    private LinearLayout llWebViewContainer;

    private BaseWebViewHolder webViewHolder;

    public CWebViewViewHolder(View itemView, BaseWebViewHolder webViewHolder) {
        super(itemView);
        this.webViewHolder = webViewHolder;
        initView();
        initData();
    }

    private void initView() {
        llWebViewContainer = itemView.findViewById(R.id.ll_webView_container);
    }

    private void initData() {
        // The container is cleared first, so it holds at most this WebView; when none is returned
        // it stays empty.
        WebView webView = webViewHolder.initWebViewInRecyclerView();
        llWebViewContainer.removeAllViews();
        if (webView != null) {
            // initFixHeight runs before the WebView is added to the container.
            webView.setFocusable(false);
            webViewHolder.initFixHeight();
            llWebViewContainer.addView(webView);
        }
    }

    /**
     * Calls initFixHeight again before every load, then lets BaseWebViewHolder load the URL.
     */
    public void loadUrl(String url) {
        webViewHolder.initFixHeight();
        webViewHolder.loadUrl(url);
    }
}
