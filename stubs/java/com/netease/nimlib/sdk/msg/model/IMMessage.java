// Stand-in for NetEase NIM (com.netease.nimlib.*), which comes with Qiyu Unicorn: only the members this app uses, for the customer-service stand-in in com.qiyukf.unicorn.api.
package com.netease.nimlib.sdk.msg.model;

/** One chat message. */
public interface IMMessage {

    /** When the message was sent, in milliseconds since the epoch. */
    long getTime();

    String getContent();
}
