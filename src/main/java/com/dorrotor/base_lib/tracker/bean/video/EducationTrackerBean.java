package com.dorrotor.base_lib.tracker.bean.video;

/**
 * Properties of an education video play event; a player factory holds its Builder.
 */
public class EducationTrackerBean {
    public static class Builder {
    }
}
