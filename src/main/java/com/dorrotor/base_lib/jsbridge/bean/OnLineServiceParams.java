/*
 * The JSON shape of a customer-service request: goods details and trade details, with the trade
 * nesting an Orders entry for the item's title and icon. There are no setters or constructors, so
 * every value comes from deserialisation or keeps its default.
 */
package com.dorrotor.base_lib.jsbridge.bean;

/**
 * The goods or order H5 opens customer service about.
 */
public class OnLineServiceParams {
    /**
     * Either object is null when the JSON leaves it out, so a reader must check both before use.
     */
    private GoodsDetailBean goodsDetail;
    private TradeDetailBean tradeDetail;

    public GoodsDetailBean getGoodsDetail() {
        return goodsDetail;
    }

    public TradeDetailBean getTradeDetail() {
        return tradeDetail;
    }

    public static class GoodsDetailBean {
        private String name;
        private String sku;
        /**
         * A missing price stays 0, the long default, rather than null.
         */
        private long sellPrice;
        private String picture;
        private String url;

        public String getName() {
            return name;
        }

        public String getSku() {
            return sku;
        }

        public long getSellPrice() {
            return sellPrice;
        }

        public String getPicture() {
            return picture;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class TradeDetailBean {
        /**
         * The item's title and icon live in this nested object, not on the trade itself.
         */
        private Orders orders;
        private String tradeId;
        private long payment;

        public Orders getOrders() {
            return orders;
        }

        public String getTradeId() {
            return tradeId;
        }

        public long getPayment() {
            return payment;
        }
    }

    public static class Orders {
        private String itemTitle;
        private String itemIcon;

        public String getItemTitle() {
            return itemTitle;
        }

        public String getItemIcon() {
            return itemIcon;
        }
    }
}
