/*
 * Mutable bean for the customer-service system's last message: its time as a long and its text,
 * with plain getters and setters and no checks.
 */
package com.dorrotor.base_lib.service;

/**
 * 说明：客服系统的最后一条消息
 */
public class LastMessageBean {

    private long messageTime;
    private String messageContent;

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
