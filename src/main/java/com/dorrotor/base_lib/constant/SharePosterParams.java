/*
 * Carries the poster's fields as a plain mutable bean of getters and setters, and implements
 * Serializable so the whole object can be written as one value. Nothing is validated: unset
 * strings stay null, showKnowledgePrice stays false and shareType stays 0.
 */
package com.dorrotor.base_lib.constant;

import java.io.Serializable;

/**
 * What the share-poster page draws: title, description, link (as a QR code) and image.
 */
public class SharePosterParams implements Serializable {
    /**
     * No field has a default of its own, so a reader must handle null for each string.
     */
    private String title;
    private String desc;
    private String link;
    private String imgUrl;
    private boolean showKnowledgePrice;
    private String sharePosition;
    private int shareType;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isShowKnowledgePrice() {
        return showKnowledgePrice;
    }

    public void setShowKnowledgePrice(boolean showKnowledgePrice) {
        this.showKnowledgePrice = showKnowledgePrice;
    }

    public String getSharePosition() {
        return sharePosition;
    }

    public void setSharePosition(String sharePosition) {
        this.sharePosition = sharePosition;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
