package com.dorrotor.base_lib.micropage;

/**
 * A goods node of a micro page component. status: 1 on sale, 2 sold out, 3 off the shelves,
 * 4 removed; addCart 0 means the goods cannot go into the cart.
 */
public class MicroGoodsBean implements IMicroNodeBean {
    public static final int STATUS_NO_VALUE = 2;
    public static final int STATUS_OFF_SHELVES = 3;
    public static final int STATUS_REMOVED = 4;

    private Long goodsId;
    private String name;
    private String title1;
    private String image;
    private long sellPrice;
    private String link;
    private int status = 1;
    private int addCart = 1;
    private String testId;
    private Integer testStatus;

    public Long getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getTitle1() {
        return title1;
    }

    public String getImage() {
        return image;
    }

    public long getSellPrice() {
        return sellPrice;
    }

    public boolean isStatusNoValue() {
        return status == STATUS_NO_VALUE;
    }

    public boolean isStatusOffShelves() {
        return status == STATUS_OFF_SHELVES;
    }

    public boolean isStatusRemoved() {
        return status == STATUS_REMOVED;
    }

    public int getAddCart() {
        return addCart;
    }

    public String getTestId() {
        return testId;
    }

    public Integer getTestStatus() {
        return testStatus;
    }

    @Override
    public String buildUrl() {
        return link;
    }

    /** The sku a tap on the cart button adds (the goods' default sku). */
    private Long skuId;

    public Long getSkuId() {
        return skuId;
    }
}
