package com.ralvavan.niangaomama.micropage.component.mallbottomnavigation;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.goods.AllTypeGoodsBean;

import java.util.List;

/**
 * What one nav bar goods adapter shows: its goods (or the table of a grid), whether it loads the next page when its last
 * item shows (needListen), the end type of the footer, the page list, whether the goods are the nav bar's own rather
 * than recommended ones (noRecommand), the position count before it and whether it is the first goods block.
 */
public class InfoData {
    public List<AllTypeGoodsBean> dataList;
    public AllTypeGoodsBean tableBean;
    public boolean needListen;
    public int bottomType;
    public RecyclerView rv;
    public boolean noRecommand;
    public int lastCount;
    public boolean firstAdapter;

    public InfoData(List<AllTypeGoodsBean> dataList, AllTypeGoodsBean tableBean, boolean needListen, int bottomType,
                    RecyclerView rv, boolean noRecommand, int lastCount, boolean firstAdapter) {
        this.dataList = dataList;
        this.tableBean = tableBean;
        this.needListen = needListen;
        this.bottomType = bottomType;
        this.rv = rv;
        this.noRecommand = noRecommand;
        this.lastCount = lastCount;
        this.firstAdapter = firstAdapter;
    }

    public void setNeedListen(boolean needListen) {
        this.needListen = needListen;
    }
}
