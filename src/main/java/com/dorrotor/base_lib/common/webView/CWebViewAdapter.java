/*
 * vlayout delegate adapter with one WebView row while a URL is set and no rows otherwise. Its
 * holder embeds the WebView supplied by the shared BaseWebViewHolder, and binding loads the URL
 * only when it differs from the last one loaded. setUrl only stores the value; nothing here
 * notifies the adapter of the change.
 */
package com.dorrotor.base_lib.common.webView;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.base.BaseDelegateAdapter;
import com.dorrotor.base_lib.jsbridge.BaseWebViewHolder;

public class CWebViewAdapter extends BaseDelegateAdapter<CWebViewViewHolder> {

    private Context mContext;
    private String url;
    /**
     * Last URL handed to the holder; used to skip reloading on a rebind.
     */
    private String preUrl;
    private BaseWebViewHolder webViewHolder;

    public CWebViewAdapter(Context context, BaseWebViewHolder webViewHolder) {
        mContext = context;
        this.webViewHolder = webViewHolder;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public CWebViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.base_component_webview, parent, false);
        return new CWebViewViewHolder(view, webViewHolder);
    }

    @Override
    public void onBindViewHolder(CWebViewViewHolder holder, int position) {
        // Example: the first bind with "a" loads it and records it; a rebind with "a" does
        // nothing; after setUrl("b") the next bind loads "b". An empty URL never loads.
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, preUrl)) {
            holder.loadUrl(url);
            preUrl = url;
        }
    }


    @Override
    public int getItemCount() {
        // An empty or unset URL yields zero rows, so no holder is created.
        return !TextUtils.isEmpty(url) ? 1 : 0;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
