package com.dorrotor.base_lib.net.req;

/** One page of a course's comments, as the user sees them (their own likes marked). */
public class KnowledgeCommentListReq {
    private long knowledgeId;
    private long userId;
    private int pageNum;
    private int pageSize;

    public KnowledgeCommentListReq(long knowledgeId, long userId, int pageNum, int pageSize) {
        this.knowledgeId = knowledgeId;
        this.userId = userId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
