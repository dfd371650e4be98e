package com.ralvavan.niangaomama.micropage.component.imagelist;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroImageBean;

import java.util.List;

/** The "imageList" component: images one under another, each as wide as the screen. */
public class MicroImageListBean extends BaseMicroComponentBean {
    private List<MicroImageBean> list;

    public List<MicroImageBean> getList() {
        return list;
    }

    public void setList(List<MicroImageBean> list) {
        this.list = list;
    }
}
