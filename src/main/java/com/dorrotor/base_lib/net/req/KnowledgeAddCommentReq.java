package com.dorrotor.base_lib.net.req;

/** A new comment of the user on a course. */
public class KnowledgeAddCommentReq {
    private long knowledgeId;
    private long userId;
    private String content;

    public KnowledgeAddCommentReq(long knowledgeId, long userId, String content) {
        this.knowledgeId = knowledgeId;
        this.userId = userId;
        this.content = content;
    }
}
