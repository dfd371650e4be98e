/*
 * Carries the goods list read by MicroGoodsListDistAdapter, which shows one goods per row; the
 * list stays null when nothing sets it.
 */
package com.ralvavan.niangaomama.micropage.component.goodsDist;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;

import java.util.List;

/** The "GoodsListDist" component: the goods a distributor promotes. */
public class MicroGoodsListDistBean extends BaseMicroComponentBean {
    private List<MicroGoodsBean> list;

    public List<MicroGoodsBean> getList() {
        return list;
    }
}
