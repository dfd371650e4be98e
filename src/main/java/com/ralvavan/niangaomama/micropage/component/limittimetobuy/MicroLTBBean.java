/*
 * Holds the sale window and the goods read by MicroLTBAdapter, whose countdown compares the
 * current time in ms with startTime and endTime; the list is null when unset.
 */
package com.ralvavan.niangaomama.micropage.component.limittimetobuy;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;

import java.util.List;

/** The "limitTimeToBuy" component: goods on sale between startTime and endTime (ms). */
public class MicroLTBBean extends BaseMicroComponentBean {
    private long startTime;
    private long endTime;
    private List<MicroGoodsBean> list;

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<MicroGoodsBean> getList() {
        return list;
    }
}
