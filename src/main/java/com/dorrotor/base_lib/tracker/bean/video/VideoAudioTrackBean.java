package com.dorrotor.base_lib.tracker.bean.video;

/**
 * Business lines that video and audio play events are reported under.
 */
public class VideoAudioTrackBean {
    public static final String BUSINESS_FREE_KNOW = "免费知识";
}
