package com.ralvavan.niangaomama.micropage.component.goodscard;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.dorrotor.base_lib.micropage.MicroImageBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

/**
 * The "goodsCard" component, shown between startTime and endTime (ms, 0 for no bound): goods cards
 * (cardType 1, with a cart button when isShowCart is 1) or picture cards (cardType 2, imageList).
 */
public class MicroGoodsCardBean extends BaseMicroComponentBean {
    public static final int CARD_TYPE_GOODS = 1;

    private long startTime;
    private long endTime;
    private int cardType = CARD_TYPE_GOODS;
    private List<MicroGoodsBean> goodsList;
    private List<MicroImageBean> imageList;
    private int isShowCart;
    private String cartBgColor;

    public boolean isTimeValid() {
        long now = System.currentTimeMillis();
        return (startTime <= 0 || now >= startTime) && (endTime <= 0 || now < endTime);
    }

    public boolean isGoods() {
        return cardType == CARD_TYPE_GOODS;
    }

    public List<MicroGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<MicroGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<MicroImageBean> getImageList() {
        return imageList;
    }

    /** The number of cards: goods for a goods card, pictures otherwise. */
    public int getItemSize() {
        return isGoods() ? CollectionUtils.size(goodsList) : CollectionUtils.size(imageList);
    }

    public int getIsShowCart() {
        return isShowCart;
    }

    public String getCartBgColor() {
        return cartBgColor;
    }
}
