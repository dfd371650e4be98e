/*
 * Contract for the touch layer. It reports gestures to a GestureListener, displays seek, volume
 * and brightness feedback, and keeps a lock flag that is read through isLocked and set through
 * setLocked.
 */
package dyp.com.library.nico.view.hierachy;

import dyp.com.library.view.hierarchy.IVideoHierarchy;

/**
 * @describe the view can receive the touch-event for the controller
 * <p>
 */

public interface IVideoGestureHierarchy extends IVideoHierarchy {
    void show(boolean isShow);

    void showChangePositionView(boolean show, long lastPos, long realPos, boolean isForWard);

    void showChangeVolumeView(boolean show, int percentage, boolean isAdd);

    /**
     * Unlike the seek and volume feedback, this call has no show flag.
     */
    void showChangeBrightnessView(int percentage, boolean isAdd);

    boolean isLocked();

    void setLocked(boolean locked);

    void setGestureListener(GestureListener listener);

    /**
     * Vertical drags come through separate left and right callbacks, and each distance callback
     * also gets the touch-down coordinate.
     */
    interface GestureListener {
        void onLeftVerticalDistance(float distance, float downY);

        void onRightVerticalDistance(float distance, float downY);

        void onHorizontalDistance(float distance, float downX);

        void onDoubleTap();

        void onGestureStart();

        void onSingleTap();

        void onGestureEnd();
    }
}
