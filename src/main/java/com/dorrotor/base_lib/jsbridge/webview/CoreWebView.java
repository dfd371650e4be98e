/*
 * Extends the X5 WebView so that one listener hears every scroll offset change and the start and
 * end of each touch gesture. With no listener set, it behaves as the plain WebView.
 */
package com.dorrotor.base_lib.jsbridge.webview;

import android.content.Context;
import android.view.MotionEvent;

import com.dorrotor.base_lib.jsbridge.listener.OnWebViewScrollChangeListener;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's X5 WebView: reports scrolling and touch down/up to a listener.
 */
public class CoreWebView extends WebView {
    private OnWebViewScrollChangeListener scrollChangeListener;

    public CoreWebView(Context context) {
        super(context);
    }

    public void setOnPtrScrollChangeListener(OnWebViewScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            // Both callbacks fire for each change: this one gets only the new vertical offset, and
            // the next gets all four values.
            scrollChangeListener.onScrollChanged(t);
            scrollChangeListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (scrollChangeListener != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                scrollChangeListener.onActionDown();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                scrollChangeListener.onActionUp();
            }
        }
        // The listener is told before dispatch, and the event is not consumed here.
        return super.dispatchTouchEvent(event);
    }
}
