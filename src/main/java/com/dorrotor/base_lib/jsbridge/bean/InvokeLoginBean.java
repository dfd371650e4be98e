package com.dorrotor.base_lib.jsbridge.bean;

/**
 * H5 asking for login; rollback closes the page afterwards.
 */
public class InvokeLoginBean {
    private boolean rollback;

    public boolean getRollback() {
        return rollback;
    }
}
