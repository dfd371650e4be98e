/*
 * Provides a lock/unlock toggle for the player. Tapping the view flips isLock, swaps the icon and
 * reports the new state through LockScreenListener. A separate pad layout is inflated when
 * ScreenUtils.isPad reports a tablet.
 */
package dyp.com.library.nico.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dyp.com.library.R;
import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.utils.ScreenUtils;

/**
 * 锁屏控件
 */

public class LockScreenView extends FrameLayout {
    private ImageView ivLock;
    private boolean isLock;//是否已锁屏锁定
    private LockScreenListener lockScreenListener;

    public LockScreenView(@NonNull Context context) {
        this(context,null);
    }

    public LockScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public LockScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, ScreenUtils.isPad(context) ? R.layout.nico_video_widget_lockscreen_pad :R.layout.nico_video_widget_lockscreen,this);
        ivLock = findViewById(R.id.iv_lockscreen_widget_lockscreen);
        setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(@NonNull View v) {
                // The toggle only happens when a listener is set; without one, taps leave both the
                // state and the icon unchanged.
                if (lockScreenListener != null) {
                    setLock(!isLock);
                    if (isLock) {
                        lockScreenListener.lock();
                    } else {
                        lockScreenListener.unlock();
                    }
                }
            }
        });
        // Starts unlocked, so the icon matches isLock from the first draw.
        setLock(false);
    }

    /**
     * Changes only the flag and the icon. Unlike a tap, it does not call lock or unlock on the
     * listener, so callers can restore a state without triggering the callbacks.
     */
    public void setLock(boolean isLock) {
        this.isLock = isLock;
        if (isLock) {
            ivLock.setImageResource(R.drawable.nico_lock);
        } else {
            ivLock.setImageResource(R.drawable.nico_unlock);
        }
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLockScreenListener(LockScreenListener lockScreenListener) {
        this.lockScreenListener = lockScreenListener;
    }

    public interface LockScreenListener {

        void lock();

        void unlock();
    }
}
