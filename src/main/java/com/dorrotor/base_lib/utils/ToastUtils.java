/*
 * Shows short and long text toasts, centered toasts and toasts built from a layout resource, each
 * created with the application context and run through ThreadUtils.runOnUiThread so callers may
 * use any thread. The public text overloads drop empty messages early and lead into one private
 * method that checks the message again, sets bottom-center gravity with a vertical pixel offset
 * and shows it. Any exception is printed rather than thrown. It also hands out a random praise
 * phrase for like actions.
 */
package com.dorrotor.base_lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dorrotor.base_lib.base.BaseApplication;

import java.util.Random;

public class ToastUtils {

    // 页面底部没有导航栏时 toast 的纵向偏移
    public static int NO_BOTTOM_TAB = ScreenUtils.dip2px(BaseApplication.appContext, 65);

    // 页面底部有导航栏时 toast 的纵向偏移
    public static int HAS_BOTTOM_TAB = ScreenUtils.dip2px(BaseApplication.appContext, 100);

    public static void debugToast(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }
    }


    public static void toast(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        toast(BaseApplication.appContext, msg, NO_BOTTOM_TAB);
    }

    public static void toast(Context context, String msg) {
        toast(context, msg, NO_BOTTOM_TAB);
    }

    public static void toastLong(String msg) {

        if (TextUtils.isEmpty(msg)) {
            return;
        }

        toast(msg, NO_BOTTOM_TAB, Toast.LENGTH_LONG);
    }

    public static void toast(Context context, String msg, int offsetY) {

        toast(msg, offsetY, Toast.LENGTH_SHORT);
    }

    /**
     * The emptiness check repeats inside the runnable because the offset overload reaches this
     * method without checking first.
     */
    private static void toast(final String msg, final int offsetY,final int duration) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    // 256 * 1024 is 262144 characters; a longer message is dropped without showing
                    // anything.
                    if (msg.length() > 256 * 1024) {

                        return;
                    }

                    Toast toast = Toast.makeText(BaseApplication.appContext, msg, duration);
                    // With Gravity.BOTTOM, offsetY is the distance up from the bottom edge of the
                    // screen.
                    toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, offsetY);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Has the same guards as the private toast method, but is always short and sits at screen
     * center with zero offsets.
     */
    public static void toastInCenter(final String msg) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(msg)) {
                        return;
                    }
                    if (msg.length() > 256 * 1024) {
                        return;
                    }

                    Toast toast = Toast.makeText(BaseApplication.appContext, msg, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void toastCustomLayout(final int layoutId, final int offestY) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast toast = new Toast(BaseApplication.appContext);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    // Inflates with a null parent on every call, so the layout root's XML layout
                    // params are not applied.
                    toast.setView(View.inflate(BaseApplication.appContext, layoutId, null));
                    toast.setGravity(Gravity.CENTER |Gravity.CENTER_HORIZONTAL, 0, offestY);
                    toast.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private static String [] likeDescs = {"你真有品味", "我也喜欢你",
            "点赞做个闺蜜吧", "爱你么么哒", "感觉对，赞一个",
            "爱点赞的麻麻，都是棒棒"};

    /**
     * nextInt(6) returns 0 to 5, matching the six entries of likeDescs; adding a phrase needs this
     * bound changed too.
     */
    public static String getLikeDesc() {
        int position = new Random().nextInt(6);
        return likeDescs[position];
    }
}
