package com.dorrotor.base_lib.service;

/**
 * The last customer-service message: when it came and what it said.
 */
public class LastMessageBean {
    private long messageTime;
    private String messageContent;

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
