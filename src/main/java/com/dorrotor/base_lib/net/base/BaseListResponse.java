package com.dorrotor.base_lib.net.base;

import java.util.List;

/** One page of a list: the items, the page asked for, its size and the total count. */
public class BaseListResponse<T> {
    private List<T> list;
    private int pageNum;
    private int pageSize;
    private int total;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
