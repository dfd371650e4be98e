package com.dorrotor.base_lib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The tags placed on one image of a "好货" post.
 */
public class YouhaohuoImageTag implements Serializable {
    private List<YouhaohuoTagInfo> tag;

    public List<YouhaohuoTagInfo> getTag() {
        return tag;
    }
}
