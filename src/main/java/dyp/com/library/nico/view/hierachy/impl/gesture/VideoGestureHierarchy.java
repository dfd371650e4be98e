/*
 * Gesture layer for the player. onCreateView builds a FrameLayout that hosts a hidden
 * GestureStageView and passes the frame to GestureControl, which reports taps and swipes. Each
 * event goes through an inner listener that checks isLocked before forwarding to the outer
 * GestureListener; while locked, only single taps get through. The player calls the showChange
 * methods with computed values to show the seek, brightness or volume panel, and the panel hides
 * again when a gesture ends. onCreateView must run before show, and onRelease releases
 * GestureControl and drops the outer listener.
 */
package dyp.com.library.nico.view.hierachy.impl.gesture;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import dyp.com.library.nico.view.hierachy.IVideoGestureHierarchy;

/**
 * 手势Hierarchy
 * 1.横向滑动，左右拨动快进快退
 * 2.竖向滑动，调节亮度或音量
 */
public class VideoGestureHierarchy implements IVideoGestureHierarchy {

    public static String tag = "VideoGestureHierarchy";

    /**
     * 手势处理类
     */
    private GestureControl gestureControl;

    /**
     * 画面容器
     */
    private FrameLayout frameLayout;

    /**
     * 舞台区画面
     */
    protected GestureStageView gestureStageView;

    private GestureListener gestureListener;
    /**
     * Read on every gesture callback. While true, only onSingleTap reaches gestureListener.
     */
    private boolean isLocked;

    @Override
    public void setLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    @Override
    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    public void show(boolean isAnim) {
        // frameLayout is null until onCreateView, so calling this earlier throws a
        // NullPointerException. true shows the whole layer and false removes it from layout.
        frameLayout.setVisibility(isAnim ? View.VISIBLE : View.GONE);
    }

    @Override
    public void init() {

    }

    @Override
    public void showChangePositionView(boolean isAdding, long stopAtMills, long currentTimeMills, boolean isFullScreen) {
        // The null check covers calls made before onCreateView. The stage is shown here and hidden
        // again only in onGestureEnd.
        if (gestureStageView != null) {
            gestureStageView.setVisibility(View.VISIBLE);
            // The arguments are reordered for GestureStageView, current time first and stop time
            // second, so the text reads current/target.
            gestureStageView.showProgressBar(isAdding, currentTimeMills, stopAtMills, isFullScreen);
        }
    }

    @Override
    public void showChangeBrightnessView(int brightness, boolean isCurrentFullScreen) {
        if (gestureStageView != null) {
            gestureStageView.setVisibility(View.VISIBLE);
            gestureStageView.showBrightBar(brightness, isCurrentFullScreen);
        }
    }

    @Override
    public void showChangeVolumeView(boolean isMuted, int stopAt, boolean isCurrentFullScreen) {
        if (gestureStageView != null) {
            gestureStageView.setVisibility(View.VISIBLE);
            // stopAt goes to the level bar as a percentage of its maximum, and isMuted switches to
            // the muted icon.
            gestureStageView.showVoiceBar(isMuted, stopAt, isCurrentFullScreen);
        }
    }

    @Override
    public View onCreateView(Context context) {
        frameLayout = new FrameLayout(context);
        gestureStageView = new GestureStageView(context);
        // Starts hidden, so no panel is drawn until one of the showChange methods runs.
        gestureStageView.setVisibility(View.GONE);
        frameLayout.addView(gestureStageView);
        // GestureControl is given the frame, and its callbacks go to the wrapper below rather than
        // straight to gestureListener.
        gestureControl = new GestureControl(context, frameLayout);
        gestureControl.setOnGestureControlListener(new GestureListener() {
            @Override
            public void onSingleTap() {
                // While locked, the single tap is forwarded unchanged. When unlocked, it is routed
                // through onDoubleTap below, which forwards it as gestureListener.onDoubleTap.
                if (isLocked) {
                    if (gestureListener != null) {
                        gestureListener.onSingleTap();
                    }
                } else {
                    onDoubleTap();
                }
            }

            @Override
            public void onDoubleTap() {
                if (isLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onDoubleTap();
                }
            }

            @Override
            public void onGestureStart() {
                if (isLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onGestureStart();
                }
            }

            @Override
            public void onGestureEnd() {
                if (isLocked) {
                    return;
                }
                // The stage is hidden before the listener is called, so it disappears even with no
                // listener set. While locked, this is skipped and the stage keeps its current
                // visibility.
                if (gestureStageView != null && gestureStageView.getVisibility() == View.VISIBLE) {
                    gestureStageView.setVisibility(View.GONE);
                }

                if (gestureListener != null) {
                    gestureListener.onGestureEnd();
                }
            }

            @Override
            public void onHorizontalDistance(float distance, float maxDistance) {
                if (isLocked) {
                    return;
                }
                // distance and maxDistance pass through unchanged; gestureListener turns them into
                // a seek position. The two vertical callbacks below do the same for brightness and
                // volume.
                if (gestureListener != null) {
                    gestureListener.onHorizontalDistance(distance, maxDistance);
                }
            }

            @Override
            public void onLeftVerticalDistance(float currentPostion, float maxPoistion) {
                if (isLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onLeftVerticalDistance(currentPostion, maxPoistion);
                }
            }

            @Override
            public void onRightVerticalDistance(float currentVolume, float maxPoistion) {
                if (isLocked) {
                    return;
                }
                if (gestureListener != null) {
                    gestureListener.onRightVerticalDistance(currentVolume, maxPoistion);
                }
            }
        });

        return frameLayout;
    }

    @Override
    public void onRelease() {
        // Only the listener and GestureControl are released. The views stay, so show still works
        // afterwards, but no gesture events are delivered.
        gestureListener = null;
        if (gestureControl != null) {
            gestureControl.release();
            gestureControl = null;
        }
    }
}
