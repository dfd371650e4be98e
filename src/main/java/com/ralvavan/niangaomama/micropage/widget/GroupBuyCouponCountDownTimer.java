/*
 * Forwards each CountDownTimer tick and the final finish to the
 * GroupBuyCouponCountDownTimerListener given at construction. The caller still starts and cancels
 * the timer itself.
 */
package com.ralvavan.niangaomama.micropage.widget;

import android.os.CountDownTimer;

/** A CountDownTimer that hands its ticks and its end to a listener. */
public class GroupBuyCouponCountDownTimer extends CountDownTimer {
    private final GroupBuyCouponCountDownTimerListener listener;

    public GroupBuyCouponCountDownTimer(long millisInFuture, long countDownInterval, GroupBuyCouponCountDownTimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // A null listener lets the timer run without reporting anything.
        if (listener != null) {
            listener.onTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }
}
