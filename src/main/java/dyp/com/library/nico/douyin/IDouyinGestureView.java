/*
 * Contract for a view that reports single and double taps to a listener.
 */
package dyp.com.library.nico.douyin;

public interface IDouyinGestureView {
    void setGestureListener(OnGestureListener listener);

    interface OnGestureListener {
        void onSingleTap();

        void onDoubleTap();
    }
}
