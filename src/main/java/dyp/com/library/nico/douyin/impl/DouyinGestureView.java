/*
 * Passes every touch it receives to a GestureDetector and reports confirmed single taps and double
 * taps to the set OnGestureListener. Other gestures are consumed without a report, and with no
 * listener set, taps are consumed silently.
 */
package dyp.com.library.nico.douyin.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import dyp.com.library.nico.douyin.IDouyinGestureView;

/**
 * Reports single and double taps over the short video.
 */
public class DouyinGestureView extends View implements IDouyinGestureView {
    private final GestureDetector detector;
    private OnGestureListener listener;

    public DouyinGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down claims the gesture, so the view keeps getting the later
                // events; without it no tap would ever be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The detector confirms a single tap only after the double-tap timeout passes, so
                // a double tap does not also report a single tap.
                if (listener != null) {
                    listener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap();
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public void setGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }
}
