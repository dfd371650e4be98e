package com.ralvavan.niangaomama.micropage.component.bottomrecommend;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;

import java.util.List;

/** The "bottomRecommend" component: the goods recommended at the foot of a page. */
public class MicroBottomRecommendBean extends BaseMicroComponentBean {
    private List<MicroGoodsBean> list;

    public List<MicroGoodsBean> getList() {
        return list;
    }
}
