// Stand-in for NetEase NIM (com.netease.nimlib.*), which comes with Qiyu Unicorn: only the members this app uses, for the customer-service stand-in in com.qiyukf.unicorn.api.
package com.netease.nimlib.sdk;

/** Settings for message notifications in the status bar; the stand-in shows no notifications. */
public class StatusBarNotificationConfig {

    public StatusBarNotificationConfig() {
    }
}
