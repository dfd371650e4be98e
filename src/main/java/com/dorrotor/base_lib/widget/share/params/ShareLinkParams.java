/*
 * Holds the fields for sharing a link. They are filled through the constructors or the setters.
 * showDistribution has no setter, so only the five-argument constructor can make it true, and any
 * other instance keeps false.
 */
package com.dorrotor.base_lib.widget.share.params;

import android.graphics.Bitmap;

/**
 * A link to share: title, description, link, thumbnail, and for WeChat mini programs the page and
 * thumbnail.
 */
public class ShareLinkParams {
    private String shareTitle;
    private String shareDesc;
    private String shareLink;
    private Bitmap shareThumbBitmap;
    private String wxAppPages;
    private boolean showDistribution;

    /**
     * Leaves every field null and showDistribution false.
     */
    public ShareLinkParams() {
    }

    /**
     * Leaves the mini-program fields null and showDistribution false.
     */
    public ShareLinkParams(String shareTitle, String shareDesc, String shareLink, Bitmap shareThumbBitmap) {
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.shareLink = shareLink;
        this.shareThumbBitmap = shareThumbBitmap;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public Bitmap getShareThumbBitmap() {
        return shareThumbBitmap;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    /** The link, never null. */
    public String getProtectedShareLink() {
        // Maps null to an empty string. getShareLink returns the raw value, null included.
        return shareLink == null ? "" : shareLink;
    }

    public String getWxAppPages() {
        return wxAppPages;
    }

    public void setWxAppPages(String wxAppPages) {
        this.wxAppPages = wxAppPages;
    }

    public boolean isShowDistribution() {
        return showDistribution;
    }

    /**
     * Unset, both stay null.
     */
    private String wxAppOriginalID;
    private Bitmap wxAppThumbBitmap;

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public void setShareThumbBitmap(Bitmap shareThumbBitmap) {
        this.shareThumbBitmap = shareThumbBitmap;
    }

    public String getShareLink() {
        return shareLink;
    }

    /** The WeChat mini-program a session share opens (with wxAppPages). */
    public String getWxAppOriginalID() {
        return wxAppOriginalID;
    }

    public void setWxAppOriginalID(String wxAppOriginalID) {
        this.wxAppOriginalID = wxAppOriginalID;
    }

    public Bitmap getWxAppThumbBitmap() {
        return wxAppThumbBitmap;
    }

    public void setWxAppThumbBitmap(Bitmap wxAppThumbBitmap) {
        this.wxAppThumbBitmap = wxAppThumbBitmap;
    }

    /** A link shared by a distribution member when showDistribution is set. */
    public ShareLinkParams(String shareTitle, String shareDesc, String shareLink, Bitmap shareThumbBitmap, boolean showDistribution) {
        // Delegates the four shared fields first, then sets the flag.
        this(shareTitle, shareDesc, shareLink, shareThumbBitmap);
        this.showDistribution = showDistribution;
    }
}
