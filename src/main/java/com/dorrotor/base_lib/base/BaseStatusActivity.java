package com.dorrotor.base_lib.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.status.PageLayout;

/**
 * Page with loading / empty / error / content states over the container that
 * generateMultiStatusPage() returns (by default the whole content view). initPageManager sets the
 * states up at once; otherwise the first show call does.
 */
public abstract class BaseStatusActivity extends BaseActivity {

    private PageLayout pageLayout;

    /** The container the states replace; null means the activity's whole content view. */
    protected FrameLayout generateMultiStatusPage() {
        return null;
    }

    protected int generateEmptyLayoutId() {
        return R.layout.base_layout_page_empty;
    }

    protected int generateRetryLayoutId() {
        return R.layout.base_layout_page_error;
    }

    /** When true the content keeps its space (INVISIBLE) while another state shows. */
    protected boolean isContentAlwaysHolder() {
        return false;
    }

    /** Run when the user taps reload on the error view. */
    protected Runnable getRetryAction() {
        return null;
    }

    /** Sets the states up; the page then shows loading when showLoading is true, else its content. */
    protected void initPageManager(boolean showLoading) {
        if (ensurePageLayout() != null) {
            if (showLoading) {
                pageLayout.showLoading();
            } else {
                pageLayout.showContent();
            }
        }
    }

    private PageLayout ensurePageLayout() {
        if (pageLayout == null) {
            View container = generateMultiStatusPage();
            if (container == null) {
                ViewGroup content = findViewById(android.R.id.content);
                container = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            }
            pageLayout = StatusPageHelper.wrap(container, R.layout.base_layout_page_loading,
                    generateEmptyLayoutId(), generateRetryLayoutId(), isContentAlwaysHolder(), getRetryAction());
        }
        return pageLayout;
    }

    public void showLoading() {
        if (ensurePageLayout() != null) {
            pageLayout.showLoading();
        }
    }

    public void showContent() {
        if (ensurePageLayout() != null) {
            pageLayout.showContent();
        }
    }

    public void showEmpty() {
        if (ensurePageLayout() != null) {
            pageLayout.showEmpty();
        }
    }

    public void showError() {
        if (ensurePageLayout() != null) {
            pageLayout.showRetry(null);
        }
    }
}
