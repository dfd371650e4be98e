/*
 * Holds one sku; the getters turn a null id into 0 and fall back to price when appPrice is unset.
 */
package com.dorrotor.base_lib.net.goods;

/** One sku of a good (prices in fen). */
public class GoodsSkuBean {
    public Long id;
    public String optionCode;
    public long price;
    public long appPrice;
    public int stock;

    public long getId() {
        return id == null ? 0 : id;
    }

    public String getOptionSnapshot() {
        return optionCode;
    }

    /**
     * For example, appPrice 0 and price 1990 give 1990.
     */
    public long getAppPrice() {
        return appPrice > 0 ? appPrice : price;
    }
}
