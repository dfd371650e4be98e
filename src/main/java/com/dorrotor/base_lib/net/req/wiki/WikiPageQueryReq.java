package com.dorrotor.base_lib.net.req.wiki;

/** Asks for one page (from 1) of the parenting wiki feed. */
public class WikiPageQueryReq {
    private int pageNum;
    private int pageSize;

    public WikiPageQueryReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
