package com.dorrotor.base_lib.net.req;

/** Asks for one page of community posts; pageNum starts at 1. */
public class PostListReq {
    private int pageNum;
    private int pageSize;

    public PostListReq(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
