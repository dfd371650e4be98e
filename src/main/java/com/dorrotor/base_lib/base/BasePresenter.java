package com.dorrotor.base_lib.base;

/**
 * A presenter of the MVP pages: it holds its view and drives it; the view calls the presenter.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected V mView;

    protected void attachView(V view) {
        this.mView = view;
    }
}
