package com.dorrotor.lib.audioplayer.widget;

import android.view.View;

/**
 * Slides a floating player in and out as the page scrolls: shown it sits in place, hidden it moves
 * below its own bottom edge, and cancelled it is gone.
 */
public class AudioPlayerViewBehavior<T extends View> {
    private static final long DURATION = 200;

    private final T view;

    private AudioPlayerViewBehavior(T view) {
        this.view = view;
    }

    public static <T extends View> AudioPlayerViewBehavior<T> create(T view) {
        return new AudioPlayerViewBehavior<>(view);
    }

    /**
     * @param show   slide in (true) or out (false)
     * @param cancel the user closed the player: it goes away until shown again
     * @param now    without animation
     */
    public void showAudioListPlayer(boolean show, boolean cancel, boolean now) {
        if (view == null) {
            return;
        }
        if (cancel) {
            view.animate().cancel();
            view.setVisibility(View.GONE);
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        float target = show ? 0 : view.getHeight() * 2f;
        view.animate().cancel();
        if (now) {
            view.setTranslationY(target);
        } else {
            view.animate().translationY(target).setDuration(DURATION).start();
        }
    }
}
