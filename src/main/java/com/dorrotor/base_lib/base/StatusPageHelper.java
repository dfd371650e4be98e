package com.dorrotor.base_lib.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.status.PageLayout;

/**
 * Puts a PageLayout in the place of a page's content view: the content moves into the PageLayout,
 * which also holds the loading, empty and retry views. Tapping the retry view's tv_reload (or the
 * whole retry view when it has none) shows loading and runs the retry action.
 */
class StatusPageHelper {

    static PageLayout wrap(View content, int loadingLayoutId, int emptyLayoutId, int retryLayoutId,
                           boolean contentAlwaysHolder, final Runnable retryAction) {
        if (content == null || !(content.getParent() instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeViewAt(index);

        final PageLayout pageLayout = new PageLayout(content.getContext());
        pageLayout.setContentAlwaysHolder(contentAlwaysHolder);
        content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pageLayout.setContentView(content);
        pageLayout.setLoadingView(loadingLayoutId).setVisibility(View.GONE);
        pageLayout.setEmptyView(emptyLayoutId).setVisibility(View.GONE);
        View retryView = pageLayout.setRetryView(retryLayoutId);
        retryView.setVisibility(View.GONE);
        View reload = retryView.findViewById(R.id.tv_reload);
        (reload != null ? reload : retryView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryAction != null) {
                    pageLayout.showLoading();
                    retryAction.run();
                }
            }
        });
        parent.addView(pageLayout, index, params);
        return pageLayout;
    }
}
