package com.dorrotor.base_lib.net.req;

/** Asks for the user's babies; filterBorn 1 leaves out babies not yet born. */
public class BabyInfoReq {
    private int filterBorn;

    public BabyInfoReq(int filterBorn) {
        this.filterBorn = filterBorn;
    }

    public int getFilterBorn() {
        return filterBorn;
    }

    public static BabyInfoReq generateFilterBornBabyReq() {
        return new BabyInfoReq(1);
    }
}
