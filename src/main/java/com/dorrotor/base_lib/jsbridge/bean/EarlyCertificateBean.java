package com.dorrotor.base_lib.jsbridge.bean;

/**
 * An early-learning certificate H5 asks to show.
 */
public class EarlyCertificateBean {
    private String certUrl;
}
