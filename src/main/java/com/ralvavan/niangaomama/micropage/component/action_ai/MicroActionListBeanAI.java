package com.ralvavan.niangaomama.micropage.component.action_ai;

import com.dorrotor.base_lib.micropage.BaseMicroComponentBean;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendBean;

import java.util.List;

/**
 * The "actionListAI" component: num goods the recommendation algorithm picks when the page shows,
 * with a cart button when isShowCart is 1. requestUUid is set per page build.
 */
public class MicroActionListBeanAI extends BaseMicroComponentBean {
    private int isShowCart;
    private String cartBgColor;
    private int num;
    private String requestUUid;
    private transient List<AlgoGoodsRecommendBean> goods;

    public int getIsShowCart() {
        return isShowCart;
    }

    public String getCartBgColor() {
        return cartBgColor;
    }

    public int getNum() {
        return num;
    }

    public String getRequestUUid() {
        return requestUUid;
    }

    public void setRequestUUid(String requestUUid) {
        this.requestUUid = requestUUid;
    }

    public List<AlgoGoodsRecommendBean> getGoods() {
        return goods;
    }

    public void setGoods(List<AlgoGoodsRecommendBean> goods) {
        this.goods = goods;
    }
}
