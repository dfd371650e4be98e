package com.ralvavan.niangaomama.micropage.component.oneaddthree;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroImageBean;

import java.util.List;

/** The "oneAddThree" component: the first image across the width, the next three beneath it in one row. */
public class MicroOneAddThreeBean extends BaseMicroComponentBean {
    private List<MicroImageBean> list;

    public List<MicroImageBean> getList() {
        return list;
    }
}
