package com.dorrotor.base_lib.micropage;

/** A group-buy goods node of a micro page component. */
public class MicroGroupBean implements IMicroNodeBean {
    private Long goodsId;
    private String title1;
    private String link;

    public Long getGoodsId() {
        return goodsId;
    }

    public String getTitle1() {
        return title1;
    }

    @Override
    public String buildUrl() {
        return link;
    }

    /** Its picture, the group price (fen) and how many people make a group. */
    private String image;
    private long groupPrice;
    private int groupNum;

    public String getImage() {
        return image;
    }

    public long getGroupPrice() {
        return groupPrice;
    }

    public int getGroupNum() {
        return groupNum;
    }
}
