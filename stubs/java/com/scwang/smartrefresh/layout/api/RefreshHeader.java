// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout): a small working replacement with only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A header view hosted by SmartRefreshLayout above its content. Heights are in pixels; extendHeight
 * is how far it can be pulled beyond its own height.
 */
public interface RefreshHeader {

    /** The view that is laid out; usually the header itself. */
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** Colours the layout hands to the header: primary first, then accent. */
    void setPrimaryColors(int... colors);

    /** Called once the header's height is known. */
    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    /** The finger is pulling; percent is offset / height. */
    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    /** The header moves on its own after the finger is lifted. */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    /** Refreshing has started. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** Refreshing has ended; returns how many ms to wait before the header springs back. */
    int onFinish(RefreshLayout layout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
