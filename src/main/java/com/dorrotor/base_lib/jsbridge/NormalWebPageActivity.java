/*
 * Applies four routed extras after the base activity's onCreate: landscape orientation, a hidden
 * title container, a fixed title, and then the url to load. Pull-to-refresh reloads through the
 * web holder.
 */
package com.dorrotor.base_lib.jsbridge;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The app's web page (ARouterEx.Base.skipToNormalWebPage): loads the url in the H5 container, with
 * an optional fixed title, no title bar, or landscape.
 */
@Route(path = ARouterEx.Base.NORMAL_WEB_PAGE)
public class NormalWebPageActivity extends BaseSimpleWebViewActivity {
    @Autowired
    String url;
    @Autowired
    String title;
    @Autowired
    boolean hideTitleBar;
    @Autowired
    boolean landscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read right after super.onCreate, so they must already be filled by then.
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (hideTitleBar) {
            findViewById(R.id.base_activity_base_simple_webview_title_container).setVisibility(View.GONE);
        }
        // A null or empty title skips setStaticTitle.
        if (!TextUtils.isEmpty(title)) {
            setStaticTitle(title);
        }
        loadUrl(url);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh goes through the holder's reload rather than calling loadUrl again with the
        // url extra.
        webViewHolder.reloadUrl();
    }
}
