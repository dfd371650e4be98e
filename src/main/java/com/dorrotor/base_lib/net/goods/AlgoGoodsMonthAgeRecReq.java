package com.dorrotor.base_lib.net.goods;

/** Asks the recommendation algorithm for num goods that fit a baby born on babyBirthday (yyyy-MM-dd; null for any age). */
public class AlgoGoodsMonthAgeRecReq {
    private String requestId;
    private Long microPageId;
    private int num;
    private String babyBirthday;

    public AlgoGoodsMonthAgeRecReq(String requestId, Long microPageId, int num, String babyBirthday) {
        this.requestId = requestId;
        this.microPageId = microPageId;
        this.num = num;
        this.babyBirthday = babyBirthday;
    }
}
