package com.dorrotor.base_lib.utils;

import android.view.View;
import android.view.Window;

/**
 * Hides the system navigation keys of a window (immersive sticky).
 */
public class NavigatorUtils {

    public void hideNavKey(Window window) {
        if (window == null) {
            return;
        }
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }
}
