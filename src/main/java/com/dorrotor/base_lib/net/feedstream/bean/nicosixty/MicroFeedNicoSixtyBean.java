/*
 * A video card of the home feed stream read through getters only. Each count comes twice, as a raw
 * long and as a display string.
 */
package com.dorrotor.base_lib.net.feedstream.bean.nicosixty;

/** A card of the home feed stream; fields are added as the feed holders read them. */
public class MicroFeedNicoSixtyBean {
    /**
     * Long rather than long, so a missing relaId stays null; unboxing getRelaId() into a long then
     * throws NullPointerException.
     */
    private Long relaId;
    private String contentName;
    private String relaTitle;
    private String frontCoverUrl;
    private String contentId;
    private String playUrl;
    /**
     * Each count and its Str text are separate fields that nothing here keeps in step, so compute
     * with the number and show the string.
     */
    private long praiseNum;
    private String praiseNumStr;
    private long playNum;
    private String playNumStr;
    private long shareNum;
    private String shareNumStr;

    public Long getRelaId() {
        return relaId;
    }

    public String getContentName() {
        return contentName;
    }

    public String getRelaTitle() {
        return relaTitle;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getPraiseNum() {
        return praiseNum;
    }

    public String getPraiseNumStr() {
        return praiseNumStr;
    }

    public long getPlayNum() {
        return playNum;
    }

    public String getPlayNumStr() {
        return playNumStr;
    }

    public long getShareNum() {
        return shareNum;
    }

    public String getShareNumStr() {
        return shareNumStr;
    }
}
