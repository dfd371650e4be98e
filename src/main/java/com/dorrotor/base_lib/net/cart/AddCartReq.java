/*
 * The request body that ShopcartModel.addCart sends, filled only through the nested Builder. The
 * fields are private with no getters, so they are read only when the Gson converter set up in
 * ServiceFactory serializes the object. Any field the builder does not set keeps its Java default:
 * 0 for numbers, null for strings.
 */
package com.dorrotor.base_lib.net.cart;

/** Adds itemNum of one sku to the cart, with the goods snapshot shown in the cart. */
public class AddCartReq {
    private long goodsId;
    private long skuId;
    private String goodsNameSnapshot;
    private String optionsSnapshot;
    /**
     * Item and app price snapshots are separate values; nothing here relates one to the other.
     */
    private long itemPriceSnapshot;
    private long appPriceSnapshot;
    private String pictureUrlSnapshot;
    private int itemNum;
    private int activityType;
    private long activityId;
    private long source;
    private String jumpUrl;

    public static class Builder {
        /**
         * Each Builder owns a single AddCartReq, so setters called after build() still change the
         * request already returned, and calling build() twice gives the same instance.
         */
        private final AddCartReq req = new AddCartReq();

        public Builder goodsId(long goodsId) {
            req.goodsId = goodsId;
            return this;
        }

        public Builder skuId(long skuId) {
            req.skuId = skuId;
            return this;
        }

        public Builder goodsNameSnapshot(String goodsNameSnapshot) {
            req.goodsNameSnapshot = goodsNameSnapshot;
            return this;
        }

        public Builder optionsSnapshot(String optionsSnapshot) {
            req.optionsSnapshot = optionsSnapshot;
            return this;
        }

        public Builder itemPriceSnapshot(long itemPriceSnapshot) {
            req.itemPriceSnapshot = itemPriceSnapshot;
            return this;
        }

        public Builder appPriceSnapshot(long appPriceSnapshot) {
            req.appPriceSnapshot = appPriceSnapshot;
            return this;
        }

        public Builder pictureUrlSnapshot(String pictureUrlSnapshot) {
            req.pictureUrlSnapshot = pictureUrlSnapshot;
            return this;
        }

        public Builder itemNum(int itemNum) {
            req.itemNum = itemNum;
            return this;
        }

        /** 1 plain goods, 2 an activity's goods. */
        public Builder activityType(int activityType) {
            req.activityType = activityType;
            return this;
        }

        public Builder activityId(long activityId) {
            req.activityId = activityId;
            return this;
        }

        /** The mall (goodsMallVO id) the goods comes from. */
        public Builder source(long source) {
            req.source = source;
            return this;
        }

        public Builder jumpUrl(String jumpUrl) {
            req.jumpUrl = jumpUrl;
            return this;
        }

        /**
         * No value is checked here; an itemNum of 0 or a missing skuId is sent as is.
         */
        public AddCartReq build() {
            return req;
        }
    }
}
