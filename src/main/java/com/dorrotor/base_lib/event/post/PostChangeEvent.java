package com.dorrotor.base_lib.event.post;

/**
 * Tells post lists that a post changed (sent by the Flutter side as notify_postChange).
 */
public class PostChangeEvent {
    private long postId;
    private int type;

    public long getPostId() {
        return postId;
    }

    public int getType() {
        return type;
    }
}
