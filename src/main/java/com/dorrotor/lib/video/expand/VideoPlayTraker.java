package com.dorrotor.lib.video.expand;

import dyp.com.library.view.callback.VideoCallbackAdapter;

/** A video callback that tracks playback; subclasses override the events they record. */
public class VideoPlayTraker extends VideoCallbackAdapter {
}
