/*
 * Bottom tab component bean: the inherited component fields plus the tab item list and the two
 * color strings, held through plain getters and setters.
 */
package com.ralvavan.niangaomama.micropage.component.bottomtab;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

import java.util.List;

/**
 * 名称 底部tab点位
 */
public class MicroBottomTabBean extends BaseMicroComponentBean {
    /** 跳转列表 */
    private List<MicroBottomTabItemBean> list;
    /** 选中背景颜色值 */
    private String selectBgColor;
    /** tab的背景颜色值 */
    private String tabBgColor;

    /**
     * Returns the stored list itself, or null if no list was set.
     */
    public List<MicroBottomTabItemBean> getList() {
        return list;
    }

    public void setList(List<MicroBottomTabItemBean> list) {
        this.list = list;
    }

    public String getSelectBgColor() {
        return selectBgColor;
    }

    public void setSelectBgColor(String selectBgColor) {
        this.selectBgColor = selectBgColor;
    }

    public String getTabBgColor() {
        return tabBgColor;
    }

    public void setTabBgColor(String tabBgColor) {
        this.tabBgColor = tabBgColor;
    }
}
