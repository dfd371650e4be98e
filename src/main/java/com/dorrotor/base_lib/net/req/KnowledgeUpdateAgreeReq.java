package com.dorrotor.base_lib.net.req;

/** Likes (agree true) or unlikes a comment for the user. */
public class KnowledgeUpdateAgreeReq {
    private long userId;
    private long commentId;
    private boolean agree;

    public KnowledgeUpdateAgreeReq(long userId, long commentId, boolean agree) {
        this.userId = userId;
        this.commentId = commentId;
        this.agree = agree;
    }
}
