package com.dorrotor.base_lib.net.req;

/** Deletes one of the user's own comments. */
public class KnowledgeRemoveCommentReq {
    private long userId;
    private long commentId;

    public KnowledgeRemoveCommentReq(long userId, long commentId) {
        this.userId = userId;
        this.commentId = commentId;
    }
}
