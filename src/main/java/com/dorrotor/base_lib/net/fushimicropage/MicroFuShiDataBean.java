/*
 * Read through getters only; a list or object absent from the JSON stays null and an absent dayNum
 * stays 0, so callers check before iterating.
 */
package com.dorrotor.base_lib.net.fushimicropage;

import java.util.List;

/** KnowledgeService.microPageFuShiData: today's solid-food menu, its day number and the baby. */
public class MicroFuShiDataBean {
    private List<MicroFuShiFoodTimeBean> detailList;
    private int dayNum;
    private MicroFuShiUserInfoBean userInfo;

    public List<MicroFuShiFoodTimeBean> getDetailList() {
        return detailList;
    }

    public int getDayNum() {
        return dayNum;
    }

    public MicroFuShiUserInfoBean getUserInfo() {
        return userInfo;
    }
}
