package com.dorrotor.base_lib.common.component.comment.input.bean;

/** The user shown beside the comment input row: avatar and talent badge. */
public class CCommentInputUserBean {
    private boolean talent;
    private String userAvatar;

    public boolean isTalent() {
        return talent;
    }

    public void setTalent(boolean talent) {
        this.talent = talent;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }
}
