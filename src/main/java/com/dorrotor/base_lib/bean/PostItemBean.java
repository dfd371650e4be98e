/*
 * Serializable holder for one post: ids, title and text, author data, counters, media such as
 * images and video, tags and columns, baby info and two request tracking strings. Every field is
 * read and written through plain accessors with no validation. Numeric fields start at 0, booleans
 * at false, and strings and lists at null until set.
 */
package com.dorrotor.base_lib.bean;

import java.io.Serializable;
import java.util.List;

public class PostItemBean implements Serializable {

    private long postId;
    private String title;
    private String image;
    private String authorName;
    private String authorAvatar;
    private String introduction;
    private String allContent;
    private String onlineTime;
    private int playDay;
    private int likeNum;
    private String createTime;
    private String lastUpdateTime;
    /**
     * Three boolean fields carry an is prefix in their names; isTalent and isLight each have two
     * accessor pairs further down that read and write the same field.
     */
    private boolean isLike;
    private long accessNum;
    private long authorId;
    private boolean isTalent;
    private boolean isLight;
    /**
     * columnList and tags hold the same element type but are separate lists, each set on its own.
     */
    private List<ColumnListBean> columnList;
    private List<ColumnListBean> tags;
    private int postType;
    private boolean isGoods;
    /**
     * Null unless set, so callers must check before iterating.
     */
    private List<String> scrollImage;
    private int commentNum;    //评论数
    private String videoId;      //视频播放id  视频
    private String babyAgeDesc;//宝贝日龄
    private int medalNums;//妈牌
    private String courseInfo;
    private String videoCoverUrl;   //系列课视频封面
    private String totalNumber;   //总计XXX人参与

    /**
     * The baby display fields and the two request strings have no checks; they are stored and
     * returned exactly as given.
     */
    private String babyHeadUrl;
    private String babyName;
    private String requestId;
    private String opsRequestMisc;

    public long getPostId() {
        return postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getAllContent() {
        return allContent;
    }

    public void setAllContent(String allContent) {
        this.allContent = allContent;
    }

    public String getOnlineTime() {
        return onlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public int getPlayDay() {
        return playDay;
    }

    public void setPlayDay(int playDay) {
        this.playDay = playDay;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * The setter takes a parameter without the is prefix and assigns the isLike field directly.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public long getAccessNum() {
        return accessNum;
    }

    public void setAccessNum(long accessNum) {
        this.accessNum = accessNum;
    }

    public long getAuthorId() {
        return authorId;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public boolean isTalent() {
        return isTalent;
    }

    public void setTalent(boolean talent) {
        isTalent = talent;
    }

    public boolean isLight() {
        return isLight;
    }

    public void setLight(boolean light) {
        isLight = light;
    }

    /**
     * Second getter for the same isTalent field as isTalent(); both names return the same value,
     * so code using either naming style stays in step.
     */
    public boolean isIsTalent() {
        return isTalent;
    }

    /**
     * Writes the same field as setTalent, so the last call to either setter decides the value.
     */
    public void setIsTalent(boolean talent) {
        isTalent = talent;
    }

    /**
     * Same pairing for isLight: isIsLight and isLight both read one field.
     */
    public boolean isIsLight() {
        return isLight;
    }

    /**
     * The last write through setLight or setIsLight decides the value.
     */
    public void setIsLight(boolean light) {
        isLight = light;
    }

    public List<ColumnListBean> getColumnList() {
        // Returns the stored list reference itself, so changes made through it alter this bean.
        return columnList;
    }

    public void setColumnList(List<ColumnListBean> columnList) {
        // Stores the given list reference without copying; null is accepted.
        this.columnList = columnList;
    }

    public List<ColumnListBean> getTags() {
        return tags;
    }

    public void setTags(List<ColumnListBean> tags) {
        this.tags = tags;
    }

    public int getPostType() {
        return postType;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public boolean isGoods() {
        return isGoods;
    }

    public void setGoods(boolean goods) {
        isGoods = goods;
    }

    public List<String> getScrollImage() {
        // Like the other list getters, this returns the stored reference, which may be null.
        return scrollImage;
    }

    public void setScrollImage(List<String> scrollImage) {
        this.scrollImage = scrollImage;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getBabyAgeDesc() {
        return babyAgeDesc;
    }

    public void setBabyAgeDesc(String babyAgeDesc) {
        this.babyAgeDesc = babyAgeDesc;
    }

    public int getMedalNums() {
        return medalNums;
    }

    public void setMedalNums(int medalNums) {
        this.medalNums = medalNums;
    }

    public String getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(String courseInfo) {
        this.courseInfo = courseInfo;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(String totalNumber) {
        this.totalNumber = totalNumber;
    }

    public String getBabyHeadUrl() {
        return babyHeadUrl;
    }

    public void setBabyHeadUrl(String babyHeadUrl) {
        this.babyHeadUrl = babyHeadUrl;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public void setRequestId(String requestId) {
        // Stored as given, with no trimming or null check.
        this.requestId=requestId;
    }
    public String getRequestId() {
        return requestId;
    }

    public void setOpsRequestMisc(String opsRequestMisc) {
        this.opsRequestMisc = opsRequestMisc;
    }
    public  String getOpsRequestMisc(){
        // Returns the value last passed to setOpsRequestMisc, or null if it was never set.
        return opsRequestMisc;
    }
}
