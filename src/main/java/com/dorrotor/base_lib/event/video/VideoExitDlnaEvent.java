package com.dorrotor.base_lib.event.video;

/**
 * Posted when casting ends, so the players leave cast mode.
 */
public class VideoExitDlnaEvent {
}
