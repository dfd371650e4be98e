package com.ralvavan.niangaomama.micropage.component.table;

import com.dorrotor.base_lib.micropage.MicroImageBean;

import java.util.List;

/** One cell of a table: the images it holds (a cell shows the first). */
public class MicroTableCellBean {
    private List<MicroImageBean> data;

    public List<MicroImageBean> getData() {
        return data;
    }
}
