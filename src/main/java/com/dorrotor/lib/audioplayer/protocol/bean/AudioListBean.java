package com.dorrotor.lib.audioplayer.protocol.bean;

import java.util.List;

/**
 * A play list: its name, cover and audios.
 */
public class AudioListBean {
    private String name;
    private String frontCover;
    private List<AudioBean> data;

    public void setName(String name) {
        this.name = name;
    }

    public void setFrontCover(String frontCover) {
        this.frontCover = frontCover;
    }

    public List<AudioBean> getData() {
        return data;
    }

    public void setData(List<AudioBean> data) {
        this.data = data;
    }
}
