package com.dorrotor.base_lib.event.live;

/**
 * Posted when the app goes to the background (true) or comes back (false), for the floating video.
 */
public class FloatVideoAppBackgroundEvent {
    public final boolean isBackground;

    public FloatVideoAppBackgroundEvent(boolean isBackground) {
        this.isBackground = isBackground;
    }
}
