package com.ralvavan.niangaomama.mall.sku.bean;

/** The sku chosen in the goods selection dialog. */
public class PropComboBean {
    public long skuId;

    public PropComboBean(long skuId) {
        this.skuId = skuId;
    }
}
