package com.dorrotor.base_lib.base;

import android.content.Context;

/**
 * What a presenter may ask of any page.
 */
public interface BaseView {
    Context getViewContext();

    void showContent();

    /** The page has nothing to show. */
    void showEmpty();

    /** Loading failed; the page offers a retry. */
    void showError();
}
