package com.dorrotor.base_lib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An image of a post: its uploaded OSS URL and the tags placed on it.
 */
public class PostImage implements Serializable {
    private String ossUrl;
    private List<YouhaohuoImageTag> imageTag;

    public String getOssUrl() {
        return ossUrl;
    }

    public List<YouhaohuoImageTag> getImageTag() {
        return imageTag;
    }
}
