package dyp.com.library.utils;

import java.util.Locale;

public class TimeFormatterUtils {

    /**
     * mm:ss, or h:mm:ss from one hour on; negative times count as 0.
     */
    public static String formatMilliTimeForVideo(long ms) {
        long totalSeconds = Math.max(0, ms) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Today's day of the month (1-31). */
    public static int getTimeDayInt() {
        return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
    }
}
