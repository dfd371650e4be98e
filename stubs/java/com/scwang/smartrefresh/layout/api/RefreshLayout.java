// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a small working replacement with only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh / load-more container, handed to listeners and headers.
 */
public interface RefreshLayout {

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    /** Whether reaching the end of the content while dragging starts a load-more by itself. */
    RefreshLayout setEnableAutoLoadmore(boolean enable);

    /** Whether the content ignores touches while a load-more runs. */
    RefreshLayout setDisableContentWhenLoading(boolean disable);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener);

    /** Ends a running refresh after the given delay in ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a running load-more after the given delay in ms. */
    RefreshLayout finishLoadmore(int delayed);

    /** Starts a load-more after the given delay in ms; false when load-more is off or another action runs. */
    boolean autoLoadmore(int delayed);

    boolean isLoading();
}
