/*
 * Holds one lesson row. It keeps the lesson's own id, name, subtitle, content id, type and timing
 * strings, plus the goods it belongs to by id, type, name and cover. Tag is the only field with a
 * setter, so a caller can relabel a row after it is read; every other field is read back only.
 */
package com.dorrotor.base_lib.bean;

/** A lesson of a bought or tried course (getCommodityRelation): the lesson and its goods. */
public class ColumnGoodsRelationBean {
    private long id;
    private long goodsId;
    private int goodsType;
    private String goodsName;
    private String goodsFrontCover;
    private String name;
    private String subtitle;
    private String contentId;
    private String tag;
    private int type;
    /**
     * Duration and the three date fields are kept as strings and returned as given, with no
     * parsing.
     */
    private String duration;
    private String createTime;
    private String publishDate;
    private String updateTime;
    /**
     * Primitive int, so it reads 0 when never given a value.
     */
    private int playPercent;
    /**
     * Boxed Long, so it can be null, unlike the primitive ids, which fall back to 0.
     */
    private Long sourceId;

    public long getId() {
        return id;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsFrontCover() {
        return goodsFrontCover;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContentId() {
        return contentId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getPlayPercent() {
        return playPercent;
    }

    public Long getSourceId() {
        return sourceId;
    }
}
