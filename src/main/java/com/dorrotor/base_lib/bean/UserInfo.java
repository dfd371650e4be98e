package com.dorrotor.base_lib.bean;

/** The logged-in user's public profile: name, avatar and whether they are a talent (达人). */
public class UserInfo {
    private long userId;
    private String nickName;
    private String userAvatar;
    private boolean talent;

    public UserInfo(long userId, String nickName, String userAvatar, boolean talent) {
        this.userId = userId;
        this.nickName = nickName;
        this.userAvatar = userAvatar;
        this.talent = talent;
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
}
