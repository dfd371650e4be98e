/*
 * A holder with no setters and no constructor arguments, so its four fields can be set only by
 * reflection, for example by a JSON mapper; otherwise each getter returns null.
 */
package com.ralvavan.android.flutterx.channel.bean;

/**
 * A link Dart asks to share (share_link).
 */
public class ShareLinkParamsF {
    private String link;
    private String title;
    private String description;
    private String thumbUrl;

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
