/*
 * Plain holder for a customer-service user: a numeric user id and a list of key/value pairs. Each
 * pair is fixed at construction, since it has no setters.
 */
package com.ralvavan.niangaomama.online;

import java.util.List;

/**
 * 客服系统的用户信息：用户id，以及作为 YSFUserInfo.data 发送的附加字段([{key, value}])
 */
public class OnlineUserVO {

    private long userId;
    /**
     * Null until setUserList is called.
     */
    private List<OnlineOfficialUserVO> userList;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<OnlineOfficialUserVO> getUserList() {
        return userList;
    }

    public void setUserList(List<OnlineOfficialUserVO> userList) {
        this.userList = userList;
    }

    /**
     * 一个附加字段
     */
    public static class OnlineOfficialUserVO {
        private String key;
        private String value;

        public OnlineOfficialUserVO(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
