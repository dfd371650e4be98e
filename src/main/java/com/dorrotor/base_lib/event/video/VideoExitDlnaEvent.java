package com.dorrotor.base_lib.event.video;

/**
 * Posted on the EventBus when a cast ends, so the video views leave casting mode.
 */
public class VideoExitDlnaEvent {
}
