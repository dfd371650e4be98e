package com.dorrotor.base_lib.net.req;

/** The user's reply to a comment (commentId) of a course. */
public class KnowledgeReplyCommentReq {
    private long knowledgeId;
    private long userId;
    private long commentId;
    private String content;

    public KnowledgeReplyCommentReq(long knowledgeId, long userId, long commentId, String content) {
        this.knowledgeId = knowledgeId;
        this.userId = userId;
        this.commentId = commentId;
        this.content = content;
    }
}
