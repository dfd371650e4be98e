/*
 * The payment request H5 sends, readable only through getters. Each value comes from the JSON or
 * keeps its default: 0 for tradeId and fqNum, null for the rest.
 */
package com.dorrotor.base_lib.jsbridge.bean;

/**
 * An order H5 hands over for payment at the cashier.
 */
public class PingPayBean {
    private long tradeId;
    private String from;
    private String source_from;
    private String card_name;
    private int fqNum;
    /**
     * A nested bean: it stays null when the JSON does not carry it.
     */
    private CTyieldtraceBean cTyieldtraceBean;
    private String succUrl;
    private String failUrl;

    public long getTradeId() {
        return tradeId;
    }

    public String getFrom() {
        return from;
    }

    public String getSource_from() {
        return source_from;
    }

    public String getCard_name() {
        return card_name;
    }

    public int getFqNum() {
        return fqNum;
    }

    public CTyieldtraceBean getcTyieldtraceBean() {
        return cTyieldtraceBean;
    }

    public String getSuccUrl() {
        return succUrl;
    }

    public String getFailUrl() {
        return failUrl;
    }
}
