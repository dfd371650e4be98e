package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

import java.util.List;

/**
 * 页面栏目组件 ("pageColumn"): a row of column tabs, each standing for a floor of the page (the index of the component
 * it jumps to).
 */
public class MicroPageColumnBean extends BaseMicroComponentBean {

    private List<Column> list;

    public List<Column> getList() {
        return list;
    }

    public static class Column {
        private String name;
        private int floor;

        public String getName() {
            return name;
        }

        public int getFloor() {
            return floor;
        }
    }
}
