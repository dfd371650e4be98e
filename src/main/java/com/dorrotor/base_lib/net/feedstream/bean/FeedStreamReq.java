package com.dorrotor.base_lib.net.feedstream.bean;

/** Asks for one page (from 1) of the home feed stream. */
public class FeedStreamReq {
    private int pageNum;
    private int pageSize;

    public FeedStreamReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
