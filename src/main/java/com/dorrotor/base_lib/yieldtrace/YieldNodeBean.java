package com.dorrotor.base_lib.yieldtrace;

/**
 * Minimal placeholder (issue 15 owns the full bean and YieldTrace): a yield-trace node parsed from H5.
 * record() hands it to YieldTrace once that compiles; until then it records nothing.
 */
public class YieldNodeBean {
    private String goodsId;
    private String goodsName;

    public void record() {
    }
}
