package com.dorrotor.base_lib.net.feedstream.bean;

import java.util.List;

/** One page of the home feed stream: its cards, the recommendation's algo id and the user's nickname. */
public class FeedStreamDataBean {
    private List<FeedStreamItemBean> data;
    private String algoId;
    private String nickName;
    private boolean hasNextPage;

    public List<FeedStreamItemBean> getData() {
        return data;
    }

    public void setData(List<FeedStreamItemBean> data) {
        this.data = data;
    }

    public String getAlgoId() {
        return algoId;
    }

    public String getNickName() {
        return nickName;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
