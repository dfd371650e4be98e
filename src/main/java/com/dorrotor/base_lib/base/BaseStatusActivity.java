package com.dorrotor.base_lib.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Minimal (issue 3 owns the base pages; its BaseStatusActivity extends BaseActivity and hosts the
 * loading/empty/error layouts): a page that shows its content or an error state.
 */
public abstract class BaseStatusActivity extends AppCompatActivity {
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_ERROR = 1;

    private int pageStatus = STATUS_CONTENT;

    public void showError() {
        pageStatus = STATUS_ERROR;
    }

    public void showContent() {
        pageStatus = STATUS_CONTENT;
    }

    public int getPageStatus() {
        return pageStatus;
    }
}
