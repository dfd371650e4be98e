package com.dorrotor.base_lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts for tracking properties, in the device's time zone.
 */
public class TimeFormatterUtils {

    /** 2020-01-31 08:05:09 */
    public static String formatToYYMMDDHHMMSS(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** 2020/01/31 08:05:09 */
    public static String formatToYYMMDDHHMMSS2(long millis) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** A video time (ms) as mm:ss, or h:mm:ss from an hour on. */
    public static String formatMilliTimeForVideo(long ms) {
        return dyp.com.library.utils.TimeFormatterUtils.formatMilliTimeForVideo(ms);
    }

    /** A countdown of millis as HH:MM:SS, hours not wrapping at 24 (90061000 gives 25:01:01). */
    public static String convertXHMMSS2(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
