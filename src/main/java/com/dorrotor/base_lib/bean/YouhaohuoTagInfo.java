package com.dorrotor.base_lib.bean;

import java.io.Serializable;

/**
 * One tag on a post image.
 */
public class YouhaohuoTagInfo implements Serializable {
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
