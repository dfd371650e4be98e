package com.dorrotor.base_lib.jsbridge.bean;

import java.util.List;

/**
 * A payment followed by further settlement pages, loaded one after another.
 */
public class PingPayMultiBean extends PingPayBean {
    private List<String> settlementUrls;

    public List<String> getSettlementUrls() {
        return settlementUrls;
    }
}
