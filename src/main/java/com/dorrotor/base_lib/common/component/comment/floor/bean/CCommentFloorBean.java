/*
 * Turns a KnowledgeCommentBean into the flat record the floor list binds, mapping the comment's
 * agree count and agree flag onto likeNum and like. Fields are set only by format. After that,
 * setLike is the single mutator, so a like tap flips the state and moves the count together.
 */
package com.dorrotor.base_lib.common.component.comment.floor.bean;

import com.dorrotor.base_lib.bean.KnowledgeCommentBean;

/** One comment floor as the list shows it; the like count follows the like state. */
public class CCommentFloorBean {
    private long commentId;
    private long userId;
    private String nickName;
    private String userAvatar;
    private boolean talent;
    private String content;
    private long createTime;
    private int likeNum;
    private boolean like;
    private String replyNickName;
    private String replyContent;

    /**
     * The comment must not be null. Each field is copied as it is, with no value checked or
     * defaulted.
     */
    public static CCommentFloorBean format(KnowledgeCommentBean comment) {
        CCommentFloorBean bean = new CCommentFloorBean();
        bean.commentId = comment.getCommentId();
        bean.userId = comment.getUserId();
        bean.nickName = comment.getNickName();
        bean.userAvatar = comment.getUserAvatar();
        bean.talent = comment.isTalent();
        bean.content = comment.getContent();
        bean.createTime = comment.getCreateTime();
        bean.likeNum = comment.getAgreeNum();
        bean.like = comment.isAgree();
        bean.replyNickName = comment.getReplyNickName();
        bean.replyContent = comment.getReplyContent();
        return bean;
    }

    public long getCommentId() {
        return commentId;
    }

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public boolean isTalent() {
        return talent;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isLike() {
        return like;
    }

    /** A change of state moves the like count by one; setting the same state leaves it. */
    public void setLike(boolean like) {
        if (this.like != like) {
            // The count never drops below zero. With likeNum 0 and like true, unliking gives
            // max(0, -1) = 0; with likeNum 5 and like false, liking gives 6.
            likeNum = Math.max(0, likeNum + (like ? 1 : -1));
        }
        this.like = like;
    }

    public String getReplyNickName() {
        return replyNickName;
    }

    public String getReplyContent() {
        return replyContent;
    }
}
