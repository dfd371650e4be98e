// Stand-in for Qiyu Unicorn (com.qiyukf.unicorn.api.*), the customer-service SDK and its server: a plain stand-in with only the members this app uses.
package com.qiyukf.unicorn.api;

/** The visitor: the app's user id and extra fields as a JSON array of {key, value}. */
public class YSFUserInfo {

    public String userId;
    public String data;
}
