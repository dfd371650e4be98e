/*
 * Takes over the touch listener of the given frame. Each event goes first to a GestureDetector for
 * taps and then to the drag tracking, and every event is consumed. The down coordinates and the
 * mode are shared between the detector's onDown and onDrag, so each ACTION_DOWN must reach onDown
 * before onDrag reads that state; the order in onTouch ensures this. release detaches the tracker
 * from the frame.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import dyp.com.library.nico.view.hierachy.IVideoGestureHierarchy;

/**
 * Turns touches on the gesture frame into GestureListener calls. A drag is horizontal or vertical
 * by its first move past the touch slop; a vertical drag belongs to the left or right half of the
 * frame by where it went down. Drags report (down, current) coordinates: onHorizontalDistance
 * (downX, x), onLeftVerticalDistance and onRightVerticalDistance (downY, y). onGestureStart comes
 * with the first move of a drag, onGestureEnd when its finger lifts.
 */
public class GestureControl {
    /**
     * Drag kinds; NONE means no move has passed the slop since the last down.
     */
    private static final int NONE = 0, HORIZONTAL = 1, LEFT_VERTICAL = 2, RIGHT_VERTICAL = 3;

    private FrameLayout frame;
    private IVideoGestureHierarchy.GestureListener listener;
    private final GestureDetector detector;
    /**
     * The platform touch slop, in pixels, for this display; moves shorter than this never start a
     * drag.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private int mode = NONE;

    @SuppressLint("ClickableViewAccessibility")
    public GestureControl(Context context, FrameLayout frame) {
        this.frame = frame;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Reset on every down, so each gesture measures from its own start and picks its
                // direction again.
                downX = e.getX();
                downY = e.getY();
                mode = NONE;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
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
        frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector runs first so downX, downY and mode are already reset when onDrag
                // reads them for a new gesture.
                detector.onTouchEvent(event);
                onDrag(v, event);
                // Returning true makes the frame receive the rest of the event stream, and the
                // frame's own touch handling never runs.
                return true;
            }
        });
    }

    private void onDrag(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (mode == NONE) {
                    // Example with a slop of 16: a move of dx 10, dy 12 is ignored, while dx 20,
                    // dy 30 starts a vertical drag.
                    if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                        return;
                    }
                    // Ties go to horizontal, and the chosen direction stays fixed for the rest of
                    // the gesture.
                    if (Math.abs(dx) >= Math.abs(dy)) {
                        mode = HORIZONTAL;
                    } else {
                        // The side is decided by the down point, not the current one, against half
                        // the view's width.
                        mode = downX < v.getWidth() / 2f ? LEFT_VERTICAL : RIGHT_VERTICAL;
                    }
                    if (listener != null) {
                        listener.onGestureStart();
                    }
                }
                // The mode is tracked even with no listener, so a listener set mid-gesture gets
                // the rest of the drag without onGestureStart.
                if (listener == null) {
                    return;
                }
                if (mode == HORIZONTAL) {
                    listener.onHorizontalDistance(downX, event.getX());
                } else if (mode == LEFT_VERTICAL) {
                    listener.onLeftVerticalDistance(downY, event.getY());
                } else {
                    listener.onRightVerticalDistance(downY, event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap that never passed the slop ends without onGestureEnd, just as it never got
                // onGestureStart.
                if (mode != NONE && listener != null) {
                    listener.onGestureEnd();
                }
                mode = NONE;
                break;
            default:
                break;
        }
    }

    public void setOnGestureControlListener(IVideoGestureHierarchy.GestureListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        // A second call finds frame null and does nothing more.
        if (frame != null) {
            frame.setOnTouchListener(null);
            frame = null;
        }
    }
}
