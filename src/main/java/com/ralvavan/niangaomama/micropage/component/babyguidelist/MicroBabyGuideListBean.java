package com.ralvavan.niangaomama.micropage.component.babyguidelist;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroImageBean;

import java.util.List;

/** The "babyGuideList" component: parenting guides, each a picture with a title and a target (PAGE or LINK). */
public class MicroBabyGuideListBean extends BaseMicroComponentBean {
    private List<MicroImageBean> list;

    public List<MicroImageBean> getList() {
        return list;
    }
}
