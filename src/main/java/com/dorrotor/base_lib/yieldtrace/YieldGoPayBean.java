package com.dorrotor.base_lib.yieldtrace;

/**
 * Minimal placeholder (issue 15 owns the full bean and YieldTrace): the go-pay node parsed from H5.
 * record() hands it to YieldTrace once that compiles; until then it records nothing.
 */
public class YieldGoPayBean {
    public void record() {
    }
}
