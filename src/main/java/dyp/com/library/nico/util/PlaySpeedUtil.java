package dyp.com.library.nico.util;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;

public class PlaySpeedUtil {

    /**
     * Label of a speed button: "倍速" at normal speed, else the value, e.g. "1.25X".
     */
    public static String getPlaySpeedDessc(VideoPlaySpeedConstant speed) {
        if (speed == null || speed == VideoPlaySpeedConstant.SPEED100) {
            return "倍速";
        }
        return speed.getSpeedValue() + "X";
    }
}
