/*
 * Loads the resource inside a post to the view, then plays it as a chain of postDelayed steps.
 * Each step shows one frame and schedules the next after that frame's own duration. After the last
 * frame, onComplete runs. A resource that is not an AnimationDrawable is simply set on the view,
 * and neither callback runs.
 */
package com.dorrotor.base_lib.utils.anim;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Plays an animation-list drawable on an ImageView once, frame by frame with each frame's own
 * duration, from the view's thread (it may be called from any thread).
 */
public class MyAnimationDrawable {

    public static void animateRawManuallyFromXML(final int resourceId, final ImageView imageView,
                                                 final Runnable onStart, final Runnable onComplete) {
        if (imageView == null) {
            return;
        }
        // Posting runs the loading and the first frame on the view's message queue, whichever
        // thread the call came from.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                Drawable drawable = imageView.getContext().getResources().getDrawable(resourceId);
                if (!(drawable instanceof AnimationDrawable)) {
                    imageView.setImageDrawable(drawable);
                    return;
                }
                if (onStart != null) {
                    onStart.run();
                }
                showFrame((AnimationDrawable) drawable, imageView, 0, onComplete);
            }
        });
    }

    private static void showFrame(final AnimationDrawable frames, final ImageView imageView,
                                  final int index, final Runnable onComplete) {
        // An animation list with no frames finishes at once: onComplete runs and no frame is
        // shown.
        if (index >= frames.getNumberOfFrames()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        imageView.setImageDrawable(frames.getFrame(index));
        // A frame lasting 100 ms is replaced by the next one 100 ms later. The chain stops after
        // the last index, so the list's own looping setting is never read.
        imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                showFrame(frames, imageView, index + 1, onComplete);
            }
        }, frames.getDuration(index));
    }
}
