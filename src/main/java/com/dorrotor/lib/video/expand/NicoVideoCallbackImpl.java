/*
 * Fans every VideoCallback event out to a list of VideoCallback listeners, so a player that
 * accepts one callback can notify several. Every override follows the same pattern: it returns at
 * once if the list is null, walks the list in its iteration order, skips null entries, and
 * forwards the call with its arguments unchanged. No results are combined and nothing is recorded;
 * the only state is the list given to the constructor. An exception thrown by one listener ends
 * the loop, so listeners later in the list miss that event.
 */
package com.dorrotor.lib.video.expand;

import dyp.com.library.nico.view.widget.VideoPlaySpeedConstant;
import dyp.com.library.player.IVideoToken;
import dyp.com.library.view.callback.VideoCallback;

import java.util.List;

public class NicoVideoCallbackImpl implements VideoCallback {

    /**
     * Holds the caller's list itself rather than a copy, so listeners added to or removed from
     * that list after construction change who is notified.
     */
    private List<VideoCallback> callbacks;

    /**
     * Accepts null or an empty list; either way every event then goes nowhere without error.
     */
    public NicoVideoCallbackImpl(List<VideoCallback> callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onVideoStop(IVideoToken token) {
        // A null list means no listeners; returning here keeps the for-each loop from throwing a
        // NullPointerException.
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            // Null entries are tolerated and skipped, e.g. with [a, null, b] only a and then b
            // receive onVideoStop.
            if (callback == null) {
                continue;
            }
            // Every listener receives the same token object, so a change one listener makes to it
            // is visible to the listeners after it.
            callback.onVideoStop(token);
        }
    }

    @Override
    public void onVideoPause(IVideoToken token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // Same dispatch as onVideoStop, in the same list order.
            callback.onVideoPause(token);
        }
    }

    @Override
    public void onVideoAutoComplete(IVideoToken token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.onVideoAutoComplete(token);
        }
    }

    @Override
    public void onVideoStart(IVideoToken token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.onVideoStart(token);
        }
    }

    @Override
    public void onVideoPrepare(IVideoToken token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.onVideoPrepare(token);
        }
    }

    @Override
    public void onVideoRelease() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // Release carries no token, so listeners cannot tell from this call which video was
            // released.
            callback.onVideoRelease();
        }
    }

    @Override
    public void onCheckVideoTokenFail(Throwable e) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // The Throwable is passed through as is; it is neither logged nor wrapped here.
            callback.onCheckVideoTokenFail(e);
        }
    }

    @Override
    public void onStartCirclePlay() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // Only announces that circular play started; the looping state itself is not kept
            // here.
            callback.onStartCirclePlay();
        }
    }

    @Override
    public void onVideoPrepareDone(IVideoToken token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // Listeners get prepare-done after whatever onVideoPrepare they received earlier, in
            // the order the player calls them; this class adds no ordering of its own.
            callback.onVideoPrepareDone(token);
        }
    }

    @Override
    public void doubleTap() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.doubleTap();
        }
    }

    @Override
    public void onVideoFirstFrameStart() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.onVideoFirstFrameStart();
        }
    }

    @Override
    public void onVideoTimeChange(long startPosition, long endPosition, long remainPosition) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // The three positions are forwarded in the same order without any recalculation, e.g.
            // (1000, 60000, 59000) reaches each listener exactly as given.
            callback.onVideoTimeChange(startPosition, endPosition, remainPosition);
        }
    }

    @Override
    public void changeProgressStart() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.changeProgressStart();
        }
    }

    @Override
    public void changeProgressEnd(long playTime) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // The final play time from the drag is passed on unchanged; pairing it with
            // changeProgressStart is left to the listeners.
            callback.changeProgressEnd(playTime);
        }
    }

    @Override
    public void changeOrientation(boolean isLand) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.changeOrientation(isLand);
        }
    }

    @Override
    public void setCircleMode(boolean isCircleMode) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // Despite its setter name this stores nothing; the flag is only forwarded to each
            // listener.
            callback.setCircleMode(isCircleMode);
        }
    }

    @Override
    public void clickDLNAPlay() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.clickDLNAPlay();
        }
    }

    @Override
    public void onChildEducationVideoTipClick(int position, String ext) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.onChildEducationVideoTipClick(position, ext);
        }
    }

    @Override
    public void onChildEducationVideoSelectLesson(int position, boolean isLocked) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.onChildEducationVideoSelectLesson(position, isLocked);
        }
    }

    @Override
    public void onShowChildEducationVideoLessonLockTip() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.onShowChildEducationVideoLessonLockTip();
        }
    }

    @Override
    public void onCoverLoadSuccess() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.onCoverLoadSuccess();
        }
    }

    @Override
    public void onChildEducationCircleMode(int loopType) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // loopType is not validated or mapped; any int reaches the listeners.
            callback.onChildEducationCircleMode(loopType);
        }
    }

    @Override
    public void changeVideoQuality(int position, String token) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // Both the index and the token string are forwarded as given, including a null token.
            callback.changeVideoQuality(position, token);
        }
    }

    @Override
    public void onPlaySpeedChange(VideoPlaySpeedConstant playSpeed, String defaultPlaySpeed) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // Both speed arguments are passed through, even if either is null.
            callback.onPlaySpeedChange(playSpeed, defaultPlaySpeed);
        }
    }

    @Override
    public void onCheckVideoStep(long playTime) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.onCheckVideoStep(playTime);
        }
    }

    @Override
    public void onDLNAPlayStatusChange(boolean isDLNA) {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // Carries the casting on/off flag that NicoDLNAHierarchy reports through its
            // videoFunction.
            callback.onDLNAPlayStatusChange(isDLNA);
        }
    }

    @Override
    public void handleNotifyDLNAPlayComplete() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            callback.handleNotifyDLNAPlayComplete();
        }
    }

    @Override
    public void onDLNAPlayStart() {
        if (callbacks == null) {
            return;
        }
        for (VideoCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            // Last of the DLNA events; like the rest it does nothing when the list is null.
            callback.onDLNAPlayStart();
        }
    }
}
