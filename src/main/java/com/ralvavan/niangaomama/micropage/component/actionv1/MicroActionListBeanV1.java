package com.ralvavan.niangaomama.micropage.component.actionv1;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

/**
 * The "actionList" component: an activity's goods, shown between startTime and endTime (ms, 0 for
 * no bound); showNum goods at first (0 for all), the rest after "more".
 */
public class MicroActionListBeanV1 extends BaseMicroComponentBean {
    private long startTime;
    private long endTime;
    private int showNum;
    private List<MicroGoodsBean> list;

    public boolean isTimeValid() {
        long now = System.currentTimeMillis();
        return (startTime <= 0 || now >= startTime) && (endTime <= 0 || now < endTime);
    }

    public List<MicroGoodsBean> getList() {
        return list;
    }

    public void setList(List<MicroGoodsBean> list) {
        this.list = list;
    }

    public int getItemSize() {
        return CollectionUtils.size(list);
    }

    public int getShowNum() {
        return showNum;
    }
}
