/*
 * Receives angles from OrientationEventListener and maps them to listener calls. It reports on
 * every sensor change inside a band, so repeated calls with the same result are normal. Updates
 * arrive only after enable() is called.
 */
package dyp.com.library.monitor;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * Turns sensor angles into landscape (about 270°), reverse landscape (about 90°) and portrait
 * (about 0°) readings; angles between the bands report nothing.
 */
public class DeviceOrientationMonitor extends OrientationEventListener {
    private OnOrientationListener listener;

    public DeviceOrientationMonitor(Context context) {
        super(context);
    }

    public void setOnOrientationListener(OnOrientationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // ORIENTATION_UNKNOWN arrives when the device lies close to flat.
        if (listener == null || orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        if (orientation >= 240 && orientation <= 300) {
            listener.landscape(true);
        } else if (orientation >= 60 && orientation <= 120) {
            listener.landscape(false);
        } else if (orientation <= 30 || orientation >= 330) {
            listener.portrait();
        }
    }

    public interface OnOrientationListener {
        void landscape(boolean isLandscape);

        void portrait();
    }
}
