package com.ralvavan.niangaomama.micropage.widget;

/** Ticks and the end of a GroupBuyCouponCountDownTimer. */
public interface GroupBuyCouponCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
