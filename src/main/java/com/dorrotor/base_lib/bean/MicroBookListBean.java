package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

import java.util.List;

/**
 * 好绘本组件 ("booklist"): the books and the arrangement style (2 = three-column grid, else a list).
 */
public class MicroBookListBean extends BaseMicroComponentBean {

    private int style;
    private List<MicroBookBean> list;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<MicroBookBean> getList() {
        return list;
    }

    public void setList(List<MicroBookBean> list) {
        this.list = list;
    }
}
