package com.dorrotor.base_lib.net.goods;

/** Request or answer bean of the Retrofit services; fields are added as their callers read them. */
public class GoodsDetailBean {
    public long id;
    public String name;
    public String categoryName;
    public long categoryId;
    public long sellPrice;
    public int stock;
    public boolean isHaitaoMall;
    public boolean isStatusOffShelves;
    public boolean isStatusRemoved;
    public boolean isVirtual;
    public boolean isV2;
    /** 1: only new users may buy it. */
    public int activityJoinUser;
    /** 0: cannot be added to the cart. */
    public int addCart;
    public long activityId;
    public java.util.List<String> pictures;
    public java.util.List<GoodsSkuBean> skus;
    public GoodsMallVO goodsMallVO;
    public String jumpUrl;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture0() {
        return pictures == null || pictures.isEmpty() ? "" : pictures.get(0);
    }

    public GoodsMallVO getGoodsMallVO() {
        return goodsMallVO == null ? new GoodsMallVO() : goodsMallVO;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /** The mall (channel) a good is sold in. */
    public static class GoodsMallVO {
        public long id;

        public long getId() {
            return id;
        }
    }
}
