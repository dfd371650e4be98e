package com.dorrotor.base_lib.widget;

import android.view.View;

/** Clicks on the two buttons of a two-button dialog. */
public interface DialogOnClickListener {
    void clickLeftButton(View view);

    void clickRightButton(View view);
}
