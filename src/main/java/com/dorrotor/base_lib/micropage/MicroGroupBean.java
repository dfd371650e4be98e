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
}
