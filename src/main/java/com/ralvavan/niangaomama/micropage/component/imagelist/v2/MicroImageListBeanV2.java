package com.ralvavan.niangaomama.micropage.component.imagelist.v2;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroImageBean;

import java.util.List;

/** The "magicList" component: images in a grid of {@code column} columns (2 when unset). */
public class MicroImageListBeanV2 extends BaseMicroComponentBean {
    private List<MicroImageBean> list;
    private int column;

    public List<MicroImageBean> getList() {
        return list;
    }

    public int getColumn() {
        return column;
    }
}
