package com.dorrotor.base_lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.R;
import com.dorrotor.base_lib.utils.status.PageLayout;

/**
 * Fragment with loading / empty / error / content states over the view that getContainerView()
 * returns. The states are set up once the subclass has built its views (onActivityCreated), or at
 * the first show call.
 */
public abstract class BaseStatusFragment extends BaseFragment implements BaseView {

    private PageLayout pageLayout;

    /** The view the states replace; null leaves the page without states. */
    public View getContainerView() {
        return null;
    }

    public int getEmptyLayoutId() {
        return R.layout.base_layout_page_empty;
    }

    /** Run when the user taps reload on the error view. */
    public Runnable getRetryAction() {
        return null;
    }

    /** Whether the page starts in the loading state; otherwise it starts with its content. */
    public boolean isShowLoadingView() {
        return true;
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (pageLayout == null && initPageLayout() != null) {
            if (isShowLoadingView()) {
                pageLayout.showLoading();
            } else {
                pageLayout.showContent();
            }
        }
    }

    private PageLayout initPageLayout() {
        if (pageLayout == null) {
            pageLayout = StatusPageHelper.wrap(getContainerView(), R.layout.base_layout_page_loading,
                    getEmptyLayoutId(), R.layout.base_layout_page_error, false, getRetryAction());
        }
        return pageLayout;
    }

    public void showLoading() {
        if (initPageLayout() != null) {
            pageLayout.showLoading();
        }
    }

    @Override
    public void showContent() {
        if (initPageLayout() != null) {
            pageLayout.showContent();
        }
    }

    public void showEmpty() {
        if (initPageLayout() != null) {
            pageLayout.showEmpty();
        }
    }

    public void showError() {
        if (initPageLayout() != null) {
            pageLayout.showRetry(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pageLayout = null;
    }
}
