package com.dorrotor.base_lib.net.req.birthstatus;

import com.dorrotor.base_lib.net.myBean.BabyInfo;

import java.util.List;

/** The user's babies and which of them is the current one. */
public class GetUserBabyInfoRes {
    private long currentBabyId;
    private List<BabyInfo> babyList;

    public long getCurrentBabyId() {
        return currentBabyId;
    }

    public List<BabyInfo> getBabyList() {
        return babyList;
    }
}
