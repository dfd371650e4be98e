package com.dorrotor.base_lib.jsbridge.bean;

import java.util.List;

/**
 * The videos H5 asks to cast.
 */
public class DLNAPlayBean {
    private List<String> videoPlayUrls;

    public List<String> getVideoPlayUrls() {
        return videoPlayUrls;
    }
}
