// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.*), the customer-service SDK and its server: a plain stand-in with only the members this app uses.
package com.qiyukf.unicorn.api;

import java.util.List;

/** Where a consultation comes from, with what the service page shows for it. */
public class ConsultSource {

    public final String uri;
    public final String title;
    public final String custom;

    public List<QuickEntry> quickEntryList;
    public int vipLevel;
    public ProductDetail productDetail;
    public boolean isSendProductonRobot;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
