package com.dorrotor.lib.audioplayer.protocol;

/**
 * Posted on EventBusX when the play list or the player's state changes.
 */
public class AudioChangeEvent {
    /** The play list or the player changed. */
    public static final int ACTION_CHANGE = 1;

    private final int action;

    public AudioChangeEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
