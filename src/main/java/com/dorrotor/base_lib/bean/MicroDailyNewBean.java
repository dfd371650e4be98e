package com.dorrotor.base_lib.bean;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;

import java.util.List;

/** The "dailyNew" micro page component (每日上新): a title and today's new goods. */
public class MicroDailyNewBean extends BaseMicroComponentBean {
    private String title;
    private List<MicroGoodsBean> list;

    public String getTitle() {
        return title;
    }

    public List<MicroGoodsBean> getList() {
        return list;
    }
}
