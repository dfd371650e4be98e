package com.ralvavan.niangaomama.micropage.component.scrollbar;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroImageBean;

import java.util.List;

/** The "scrollBar" component: a row of images that scrolls sideways. */
public class MicroScrollBarBean extends BaseMicroComponentBean {
    private List<MicroImageBean> list;

    public List<MicroImageBean> getList() {
        return list;
    }
}
