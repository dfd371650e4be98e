/*
 * Keeps process-wide activity bookkeeping fed by a lifecycle callback object that init registers.
 * It tracks a list of created, not yet destroyed activities in creation order, a weak reference to
 * the last created, started or resumed activity, and counters of started and stopped activities.
 * When the counters become equal the app counts as in background, and each change is announced
 * through EventBusX as a FloatVideoAppBackgroundEvent. Page create, resume and destroy are also
 * reported to EducationMicroPageTracker, keyed by activity.toString(). init must run before getApp
 * returns anything or any tracking happens.
 */
package com.dorrotor.base_lib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorrotor.base_lib.education_micro_page_track.EducationMicroPageTracker;
import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.event.live.FloatVideoAppBackgroundEvent;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class Utils {
    /**
     * Entries are appended on create and removed on destroy, so the last entry is the newest
     * living activity.
     */
    static List<Activity> sActivityList = new LinkedList<>();
    /**
     * Held weakly so a finished activity can still be garbage-collected.
     */
    static WeakReference<Activity> sTopActivityWeakRef;

    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    @SuppressLint("StaticFieldLeak")
    private static Application sApplication;
    private static final ActivityLifecycleCallbacks mCallbacks = new ActivityLifecycleCallbacks();

    public static void init(Application app) {
        sApplication = app;
        app.registerActivityLifecycleCallbacks(mCallbacks);
    }

    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        // Calling before init fails fast with this exception instead of returning null.
        throw new NullPointerException("u should init first");
    }


    private static void setTopActivityWeakRef(Activity activity) {
        // Replaces the reference only when a different activity arrives, so repeated callbacks for
        // the same activity allocate nothing; activity must be non-null.
        if (sTopActivityWeakRef == null || !activity.equals(sTopActivityWeakRef.get())) {
            sTopActivityWeakRef = new WeakReference<>(activity);
        }
    }

    private static class ActivityLifecycleCallbacks
            implements Application.ActivityLifecycleCallbacks {

        public int started = 0;
        public int stopped = 0;

        /**
         * Equal counters mean every started activity has stopped; at 0 and 0, before any activity
         * starts, this also reports background.
         */
        public boolean isAppBackground() {
            return started == stopped;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            sActivityList.add(activity);
            setTopActivityWeakRef(activity);

            EducationMicroPageTracker.INSTANCE.trackOnCreateOrResume(activity.toString(),false);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            setTopActivityWeakRef(activity);
            // Checked before the increment: from 0 started and 0 stopped, the first start posts
            // foreground (false) and leaves started at 1; a second activity starting while the
            // first is visible sees 1 and 0 and posts nothing.
            if (started == stopped) {
                EventBusX.post(new FloatVideoAppBackgroundEvent(false));
            }
            ++started;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivityWeakRef(activity);
            EducationMicroPageTracker.INSTANCE.trackOnCreateOrResume(activity.toString(),true);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Incremented first: with 2 started and 1 stopped, stopping the last visible activity
            // makes 2 and 2 and posts background (true).
            ++stopped;
            if (started == stopped) {
                EventBusX.post(new FloatVideoAppBackgroundEvent(true));
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            sActivityList.remove(activity);
            EducationMicroPageTracker.INSTANCE.trackOnDestroy(activity.toString(),true);
        }

    }

    public static List<Activity> getActivityList() {
        // Returns the live list, not a copy, so callers see later changes and anything they change
        // alters the tracking.
        return sActivityList;
    }

    /**
     * Exceptions from close are printed, not thrown; a null argument ends in a
     * NullPointerException that is caught and printed the same way.
     */
    public static void close(final Closeable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断 App 是否处于后台，及是否处于某个 Activity 内部
     */
    public static boolean isAppBackgroundOnCurrentPage(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            return false;
        }

        // App 是否处于后台
        if(null == mCallbacks || !mCallbacks.isAppBackground()) {
            return false;
        }
        // 判断是否处于某个 Activity 内部
        if (CollectionUtils.isEmpty(Utils.sActivityList)) {
            return false;
        }
        // This is the most recently created activity still alive, which may not be the one last
        // shown if an older activity came back to the front.
        Activity activity = sActivityList.get(sActivityList.size() - 1);
        // Compares the simple class name only, so activityName must be like "MainActivity" without
        // the package.
        if((null != activity) && activity.getClass().getSimpleName().equals(activityName)) {
            return true;
        }
        return false;
    }

}
