package com.dorrotor.base_lib.jsbridge.bean;

/**
 * Tracking fields of a share.
 */
public class TrackParams {
    private String pageName;
}
