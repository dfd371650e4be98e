/*
 * Holds a post share request: five post fields plus a nested TrackParams, none with setters. The
 * fields can therefore be filled only by reflection, for example by a JSON mapper, and are read
 * through the getters.
 */
package com.ralvavan.android.flutterx.channel.bean;

/**
 * A post Dart asks to share (sharePost), with the tracking fields of the share.
 */
public class SharePostParamsF {
    private String postId;
    private String authorId;
    private String postTitle;
    private String postContent;
    private String postCover;
    /**
     * Null unless populated; callers reading the share's tracking fields must check it first.
     */
    private TrackParams trackParams;

    public String getPostId() {
        return postId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostCover() {
        return postCover;
    }

    public TrackParams getTrackParams() {
        return trackParams;
    }

    /**
     * The tracking fields of the share, written in snake_case unlike the outer class; each is a
     * String that stays null unless populated.
     */
    public static class TrackParams {
        private String business_line;
        private String column_name;
        private String position;

        public String getBusiness_line() {
            return business_line;
        }

        public String getColumn_name() {
            return column_name;
        }

        public String getPosition() {
            return position;
        }
    }
}
