package com.dorrotor.base_lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity look-ups over the registry kept by {@link Utils#init}.
 */
public class ActivityUtils {

    /** True when the context is no Activity's, or its Activity is finishing or destroyed. */
    public static boolean isDestroy(Context context) {
        Activity activity = findActivity(context);
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** The Activity a context stands for, unwrapping ContextWrappers; null if there is none. */
    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The most recently created Activity that is still alive, or null. */
    public static Activity getTopActivity() {
        List<Activity> list = Utils.getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes every open Activity, which closes the app. */
    public static void closeApp() {
        for (Activity activity : new ArrayList<>(Utils.getActivityList())) {
            activity.finish();
        }
    }

    /** The Activity of a context, or null. */
    public static Activity getActivity(Context context) {
        return findActivity(context);
    }
}
