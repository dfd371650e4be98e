/*
 * Walks from a Context through each ContextWrapper's base until it meets an Activity, and returns
 * null when the chain ends without one. getActivity and getAppCompActivity both use this walk.
 */
package dyp.com.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Finds the Activity behind a view's Context, unwrapping ContextWrappers.
 */
public class ActivityUtils {

    public static Activity getActivity(Context context) {
        return findActivity(context);
    }

    public static AppCompatActivity getAppCompActivity(Context context) {
        Activity activity = findActivity(context);
        // A plain Activity that is not an AppCompatActivity gives null, the same as finding no
        // Activity.
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }

    public static Activity findActivity(Context context) {
        Context current = context;
        while (current != null) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            if (!(current instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // A wrapper whose base is itself would loop forever, so the walk stops there.
            if (base == current) {
                return null;
            }
            current = base;
        }
        return null;
    }
}
