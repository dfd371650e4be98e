/*
 * Detects when the whole app moves between foreground and background by counting started
 * activities inside one lifecycle callback object registered on the Application. A count change
 * from 0 to 1 reports onFront and arms a flag, so the next resumed activity reports onResume once.
 * A change from 1 to 0 reports onBack. The listener is stored by register; unRegister removes the
 * callbacks but keeps the listener reference.
 */
package com.dorrotor.base_lib.base.frontback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dorrotor.base_lib.utils.nlog.NLog;

/**
 * 在Application中通过register方法进行注册
 * 通过传入的 OnAppStatusListener 来监听应用的状态
 */

public class AppFrontBackHelper {
    public static final String TAG = "AppFrontBackHelper";

    //标记activity的顺序,onstart(+1) -> onresume(0)
    private boolean isSequence;
    private OnAppStatusListener mOnAppStatusListener;

    /**
     * 注册状态监听
     */
    public void register(Application application, OnAppStatusListener listener) {
        mOnAppStatusListener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    /**
     * 注销状态监听
     */
    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    public interface OnAppStatusListener {
        void onFront(Activity activity);

        void onBack(Activity activity);

        void onResume(Activity activity);
    }


    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

        // Counts activities between onStart and onStop. When moving from A to B, B starts before A
        // stops, so the count goes 1, 2, 1 and no front or back event fires.
        private int activityStartCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            NLog.info(TAG, "onActivityStarted activity = " + activity.getClass().getSimpleName());

            activityStartCount++;
            //数值从0变到1说明是从后台切到前台
            if (activityStartCount == 1) {
                // Marks the switch to foreground, so only the first resume after it reports
                // onResume rather than every activity resume.
                isSequence = true;
                //从后台切到前台activity才会回调这个方法
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onFront(activity);
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            NLog.info(TAG, "onActivityResumed activity = " + activity.getClass().getSimpleName());
            // The flag is cleared only when a listener exists; without one it stays set until a
            // later resume finds a listener.
            if (isSequence && mOnAppStatusListener != null) {
                mOnAppStatusListener.onResume(activity);
                isSequence = false;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            NLog.info(TAG, "onActivityStopped activity = " + activity.getClass().getSimpleName());

            // The count reaches 0 only once every started activity has stopped, for example when
            // home is pressed with one visible activity.
            activityStartCount--;

            //数值从1到0说明是从前台切到后台
            if (activityStartCount == 0) {
                //后台
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onBack(activity);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

}
