package com.dorrotor.base_lib.jsbridge.bean;

/**
 * Poster data of a share.
 */
public class PostersData {
    private String baseImage;
    private String codeUrl;
}
