package com.dorrotor.base_lib.jsbridge.bean;

/**
 * A learning log H5 asks to share.
 */
public class LearnLogShareBean {
    private String shareUrl;
}
