/*
 * Holds one entry of the nav bar feed, read only through getters; there are no setters, so every
 * value comes from deserialization. groupBuyEntity and tableInfo stay raw Gson trees for callers
 * to parse. showVideoTag turns the numeric hasVideo into a yes/no flag.
 */
package com.dorrotor.base_lib.net.goods;

import com.dorrotor.base_lib.micropage.MicroGoodsBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * One entry of the mall nav bar's goods feed. type 1 = goods, 2 = card (image opening useUrlApp), 3 = table (tableInfo:
 * rows of image cells). Prices are in fen.
 */
public class AllTypeGoodsBean extends MicroGoodsBean {
    private int type;
    private String useUrlApp;
    private List<String> pictures;
    private String subName;
    private long originSellPrice;
    private long originalPrice;
    private long memberPrice;
    /**
     * When true, the limited-time price comes from priceMap rather than the plain price fields.
     */
    private boolean timeLimitV2;
    private PriceMap priceMap;
    /**
     * Only the value 1 counts as having a video.
     */
    private int hasVideo;
    private List<String> goodsLabel;
    private long sales;
    private JsonObject groupBuyEntity;
    /**
     * Each JsonArray is one row of the table; its cells are left unparsed.
     */
    private List<JsonArray> tableInfo;

    public int getType() {
        return type;
    }

    public String getUseUrlApp() {
        return useUrlApp;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public String getSubName() {
        return subName;
    }

    public long getOriginSellPrice() {
        return originSellPrice;
    }

    public long getOriginalPrice() {
        return originalPrice;
    }

    public long getMemberPrice() {
        return memberPrice;
    }

    public boolean getTimeLimitV2() {
        return timeLimitV2;
    }

    /**
     * Stays null when the data carried no priceMap, so check it before reading.
     */
    public PriceMap getPriceMap() {
        return priceMap;
    }

    /**
     * For example, hasVideo 1 gives true, while 0 or 2 give false.
     */
    public boolean showVideoTag() {
        return hasVideo == 1;
    }

    public List<String> getGoodsLabel() {
        return goodsLabel;
    }

    public long getSales() {
        return sales;
    }

    public JsonObject getGroupBuyEntity() {
        return groupBuyEntity;
    }

    public List<JsonArray> getTableInfo() {
        return tableInfo;
    }

    /** The limited-time (timeLimitV2) prices. */
    public static class PriceMap {
        private long originSellPrice;

        public long getOriginSellPrice() {
            return originSellPrice;
        }
    }
}
