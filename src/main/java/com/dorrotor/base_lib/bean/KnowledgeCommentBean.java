/*
 * Holds one course comment: who wrote it (id, nickname, avatar, talent flag), its text and time,
 * its like count and whether the current user liked it, and the nickname and text of the comment
 * it replies to. Every field has a getter, and every field except agreeNum and agree also has a
 * setter.
 */
package com.dorrotor.base_lib.bean;

/**
 * One comment of a course as knowledge/comment/pageQueryKnowledgeComment answers it; a reply names
 * the comment it answers (replyNickName, replyContent).
 */
public class KnowledgeCommentBean {
    private long commentId;
    private long userId;
    private String nickName;
    private String userAvatar;
    /**
     * A primitive boolean, so it reads false unless it is set.
     */
    private boolean talent;
    private String content;
    /**
     * A long returned as stored, with no conversion to a date.
     */
    private long createTime;
    /**
     * The like count and the like flag have no setters, so code that holds this bean cannot change
     * the like state through it.
     */
    private int agreeNum;
    private boolean agree;
    /**
     * Both reply fields are null until they are supplied or set.
     */
    private String replyNickName;
    private String replyContent;

    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public boolean isTalent() {
        return talent;
    }

    public void setTalent(boolean talent) {
        this.talent = talent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getAgreeNum() {
        return agreeNum;
    }

    public boolean isAgree() {
        return agree;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public void setReplyNickName(String replyNickName) {
        this.replyNickName = replyNickName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }
}
