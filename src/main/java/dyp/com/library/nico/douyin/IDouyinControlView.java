/*
 * Contract for a control overlay that shows or hides a pause view and reports start taps to a
 * listener.
 */
package dyp.com.library.nico.douyin;

public interface IDouyinControlView {
    void setDouyinControlListener(DouyinControlListener listener);

    void showPauseView(boolean show);

    interface DouyinControlListener {
        void clickStart();
    }
}
