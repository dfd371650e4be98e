/*
 * Stores a long position per tag in a private SharedPreferences file opened on the application
 * context. A missing or null tag reads as 0, and a null tag writes or deletes nothing.
 */
package dyp.com.library.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Playback positions by the token's unique tag, kept on the device.
 */
public class HistoryDatabaseUtils {
    private static final String NAME = "nico_video_history";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getVideoHistory(Context context, String uniqueTag) {
        if (uniqueTag == null) {
            return 0;
        }
        return sp(context).getLong(uniqueTag, 0);
    }

    public static void setVideoHistory(Context context, String uniqueTag, long position) {
        if (uniqueTag == null) {
            return;
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after returns the new position.
        sp(context).edit().putLong(uniqueTag, position).apply();
    }

    public static void deleteVideoHistory(Context context, String uniqueTag) {
        if (uniqueTag == null) {
            return;
        }
        sp(context).edit().remove(uniqueTag).apply();
    }
}
