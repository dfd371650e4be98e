package com.ralvavan.niangaomama.micropage.component.guideopenmem;

/** A goods of the join-membership card: image, member and original price (in fen) and its link. */
public class MicroGuideOpenMemItemBean {
    private String goodsId;
    private String title;
    private String image;
    private long memberPrice;
    private long originSellPrice;
    private String link;

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public long getMemberPrice() {
        return memberPrice;
    }

    public long getOriginSellPrice() {
        return originSellPrice;
    }

    public String buildUrl() {
        return link;
    }
}
