package com.dorrotor.base_lib.net.goods;

import java.util.List;

/**
 * One page of the mall nav bar's goods: dataList in order (goods, cards and tables), whether the algorithm (ALGO) and the
 * table (DB) sources are on their last page, and the indexes to continue from.
 */
public class GoodsDataBean {
    private List<AllTypeGoodsBean> dataList;
    private boolean algoLastPage;
    private boolean dbLastPage;
    private int dataIndex;
    private int tableIndex;
    private int code;

    public List<AllTypeGoodsBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<AllTypeGoodsBean> dataList) {
        this.dataList = dataList;
    }

    public boolean getAlgoLastPage() {
        return algoLastPage;
    }

    public void setAlgoLastPage(boolean algoLastPage) {
        this.algoLastPage = algoLastPage;
    }

    public boolean getDbLastPage() {
        return dbLastPage;
    }

    public void setDbLastPage(boolean dbLastPage) {
        this.dbLastPage = dbLastPage;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public int getTableIndex() {
        return tableIndex;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
