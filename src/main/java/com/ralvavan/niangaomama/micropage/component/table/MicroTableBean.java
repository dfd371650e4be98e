package com.ralvavan.niangaomama.micropage.component.table;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;

import java.util.List;

/** The "table" component: rows of image cells, as many columns as the first row has cells. */
public class MicroTableBean extends BaseMicroComponentBean {
    private List<List<MicroTableCellBean>> tableInfo;

    public List<List<MicroTableCellBean>> getTableInfo() {
        return tableInfo;
    }
}
