package com.ralvavan.niangaomama.micropage.component.album;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroImageBean;

import java.util.List;

/** The "album" component: images in a grid of three columns. */
public class MicroAlbumBean extends BaseMicroComponentBean {
    private List<MicroImageBean> list;

    public List<MicroImageBean> getList() {
        return list;
    }
}
