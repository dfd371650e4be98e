/*
 * Click listener that drops any click arriving less than the interval after the last accepted one
 * and passes the rest to onFilterClick. The last accepted time is kept per instance.
 */
package dyp.com.library.nico.util;

import android.view.View;

import java.util.concurrent.TimeUnit;

/**
 * 防止快速点击
 */
public abstract class FilterClickListener implements View.OnClickListener {
    private final static long CLICK_GAP = TimeUnit.SECONDS.toMillis(1);
    private long lastClickTime;
    /**
     * 防止快速点击的间隔时间（毫秒）
     */
    private long clickInterval = CLICK_GAP;

    public FilterClickListener() {

    }

    /**
     * @param clickInterval 防止快速点击的间隔时间（毫秒）
     */
    public FilterClickListener(long clickInterval) {
        // Zero or negative values are ignored, which keeps the one-second default.
        if (clickInterval > 0) {
            this.clickInterval = clickInterval;
        }
    }

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        // With the default 1000 ms, a click 400 ms after an accepted one is dropped without
        // updating lastClickTime, so a click 1000 ms after the accepted one passes. lastClickTime
        // starts at 0, so the first click passes.
        if ((currentTime - lastClickTime) < clickInterval) {
            return;
        }
        lastClickTime = currentTime;
        onFilterClick(view);
    }

    public abstract void onFilterClick(View view);
}
