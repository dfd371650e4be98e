package com.dorrotor.base_lib.net.req;

/** A page of the mall nav bar's goods: month age key, page, tab, and the indexes the last page ended at. */
public class NavBarMakeUpGoodsReq {
    private String monthAge;
    private long microPageId;
    private long tabId;
    private int dataIndex;
    private int pageNum;
    private int pageSize;
    private int tableIndex;

    public NavBarMakeUpGoodsReq(String monthAge, long microPageId, long tabId, int dataIndex, int pageNum, int pageSize, int tableIndex) {
        this.monthAge = monthAge;
        this.microPageId = microPageId;
        this.tabId = tabId;
        this.dataIndex = dataIndex;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.tableIndex = tableIndex;
    }
}
