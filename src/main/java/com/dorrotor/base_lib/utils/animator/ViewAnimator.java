/*
 * Builds a group of property animations on one view through chained calls and runs them together.
 * scale adds animators to a list, while duration, repeatMode and repeatCount only store settings,
 * and start applies those settings to every animator in the list. The settings can therefore be
 * given in any order before start. start and cancel share one AnimatorSet field, so a restart
 * first stops the run already going.
 */
package com.dorrotor.base_lib.utils.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Chained property animation of a view: {@code ViewAnimator.animate(view).scale(1f, 0.9f, 1f)
 * .duration(2000).repeatMode(ValueAnimator.RESTART).repeatCount(ValueAnimator.INFINITE).start()}.
 * The returned ViewAnimator can be started again and cancelled.
 */
public class ViewAnimator {
    private final View view;
    /**
     * Each scale call adds two more animators, so calling scale twice animates both pairs at once.
     */
    private final List<Animator> animators = new ArrayList<>();
    private long duration = 300;
    private int repeatMode = ObjectAnimator.RESTART;
    private int repeatCount = 0;
    /**
     * Set only while a run is going; cancel sets it back to null.
     */
    private AnimatorSet animatorSet;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    /** Scales x and y together through the given values. */
    public ViewAnimator scale(float... values) {
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_X, values));
        animators.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, values));
        return this;
    }

    public ViewAnimator duration(long duration) {
        this.duration = duration;
        return this;
    }

    public ViewAnimator repeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
        return this;
    }

    public ViewAnimator repeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    /** Starts (or restarts) the animation. */
    public ViewAnimator start() {
        // Stops the previous set so two sets never drive the same properties at once.
        cancel();
        // Repeat mode and count are set on each child, because the AnimatorSet itself has no
        // repeat settings. The cast holds because scale is the only method that adds to the list,
        // and it adds ObjectAnimators.
        for (Animator animator : animators) {
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            objectAnimator.setRepeatMode(repeatMode);
            objectAnimator.setRepeatCount(repeatCount);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        // The set's duration overrides the duration of each child, so every animator runs for the
        // same time.
        animatorSet.setDuration(duration);
        animatorSet.start();
        return this;
    }

    public void cancel() {
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
