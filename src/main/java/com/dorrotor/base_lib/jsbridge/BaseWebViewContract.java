package com.dorrotor.base_lib.jsbridge;

import android.content.Context;

/**
 * The web holder's view and presenter.
 */
public interface BaseWebViewContract {
    interface View {
        Context getViewContext();

        void openSharePage();
    }

    interface Presenter {
    }
}
