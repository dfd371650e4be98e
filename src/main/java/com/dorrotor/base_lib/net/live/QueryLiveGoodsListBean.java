/*
 * Holds the goods shown in a live session as two lists, mall goods and knowledge goods, and tracks
 * which entries are being explained through each entry's explainStatus. changeSpeaking takes a
 * type code, an id and a status. It writes the status onto the matching entries of the chosen list
 * and resets every other entry of that list to 0. When the new status is 1, it also resets every
 * entry of the other list. Equality and hashing compare contents all the way down to each entry's
 * fields, so two fetched results with any differing field, including explainStatus, compare
 * unequal.
 */
package com.dorrotor.base_lib.net.live;

import com.dorrotor.base_lib.utils.CollectionUtils;

import java.util.List;

public class QueryLiveGoodsListBean
{
    /**
     * May be null; each loop over it checks CollectionUtils.isEmpty first and skips null elements.
     */
    private List<MallGoodsBean> mallGoods;
    /**
     * Same handling as mallGoods, but entries are matched by courseId instead of goodsId.
     */
    private List<KnowledgeGoodsBean> knowledgeGoods;

    public List<MallGoodsBean> getMallGoods()
    {
        return mallGoods;
    }

    public void setMallGoods(List<MallGoodsBean> mallGoods)
    {
        this.mallGoods = mallGoods;
    }

    public List<KnowledgeGoodsBean> getKnowledgeGoods()
    {
        return knowledgeGoods;
    }

    public void setKnowledgeGoods(List<KnowledgeGoodsBean> knowledgeGoods)
    {
        this.knowledgeGoods = knowledgeGoods;
    }

    /**
     * Example: mall ids 10, 11 and 12 with statuses 2, 1 and 0; changeSpeaking(1, 12, 1) leaves 10
     * at 0, 11 at 0 and 12 at 1, then sets every knowledge entry to 0. A goodsType other than 1 or
     * 2 changes nothing.
     */
    public void changeSpeaking(int goodsType, long sourceId, int explainStatus)
    {
//        1=商品 2=知识
        if (goodsType == 1)
        {
            // An empty list only skips this loop; the check on explainStatus below still runs and
            // can clear the other list.
            if (!CollectionUtils.isEmpty(mallGoods))
            {
                for (MallGoodsBean bean : mallGoods)
                {
                    if (null == bean)
                    {
                        continue;
                    }
                    // Primitive long comparison, so every entry sharing the id gets the new
                    // status, not just the first.
                    if (bean.getGoodsId() == sourceId)
                    {
                        // The status is stored as given, so passing 0 or 2 here marks this entry
                        // without touching its neighbours' reset below.
                        bean.setExplainStatus(explainStatus);
                    }
                    else
                    {
                        //是否正在讲解：0：未讲解 1：讲解中 2:已讲过
                        bean.setSpeaking(false);
                    }
                }
            }
            // 只有讲解商品为讲解中的时候才刷新另一存在不能同时有两个讲解中
            if (explainStatus == 1)
            {
                // With status 0 or 2 the knowledge list is left as it was, so an entry there at 1
                // keeps that status.
                clearKnowledgeSpeakingMark();
            }
        }
        else if (goodsType == 2)
        {
            if (!CollectionUtils.isEmpty(knowledgeGoods))
            {
                for (KnowledgeGoodsBean bean : knowledgeGoods)
                {
                    if (null == bean)
                    {
                        continue;
                    }
                    // Matches on courseId; goodsType on the knowledge entry is not consulted.
                    if (bean.getCourseId() == sourceId)
                    {
                        bean.setExplainStatus(explainStatus);
                    }
                    else
                    {
                        //是否正在讲解：0：未讲解 1：讲解中 2:已讲过
                        bean.setSpeaking(false);
                    }
                }
            }

            //只有讲解商品为讲解中的时候才刷新另一存在不能同时有两个讲解中
            if (explainStatus == 1)
            {
                // Mirrors the mall branch: only a new status of 1 clears the mall list.
                clearMallSpeakingMark();
            }
        }
    }

    /**
     * Sets every non-null mall entry to 0 whatever its previous status, including 2.
     */
    private void clearMallSpeakingMark()
    {
        if (!CollectionUtils.isEmpty(mallGoods))
        {
            for (MallGoodsBean bean : mallGoods)
            {
                if (null == bean)
                {
                    continue;
                }
                //是否正在讲解：0：未讲解 1：讲解中 2:已讲过
                bean.setSpeaking(false);
            }
        }
    }

    /**
     * Knowledge-side twin of clearMallSpeakingMark, with the same effect on status 2.
     */
    private void clearKnowledgeSpeakingMark()
    {
        if (!CollectionUtils.isEmpty(knowledgeGoods))
        {
            for (KnowledgeGoodsBean bean : knowledgeGoods)
            {
                if (null == bean)
                {
                    continue;
                }
                bean.setSpeaking(false);
            }
        }
    }

    /**
     * One mall item; explainStatus is the only field changed by the list-level methods above.
     */
    public static class MallGoodsBean
    {
        /**
         * "goodsId": 付费的主键,  long
         * "activityId": 活动的主键, long
         * "goodsName": 商品名称, String
         * "pictures": 商品图片, Array[ String ]
         * "introduction": 商品介绍, String
         * "stock": 商品库存, int
         * "sellPrice": 销售价格, long
         * "appPrice": 0元购客户端价格, long
         * "originalPrice": 划线价, long
         * "status": 商品状态, int
         * "activityPrice": 活动运营价格, long
         * 是否正在讲解：0：未讲解 1：讲解中 2:已讲过,int
         */

        private long goodsId;
        private long activityId;
        private String goodsName;
        private int stock;
        private long sellPrice;
        private long originalPrice;
        private int status;
        private long activityPrice;
        private long appPrice;
        private String introduction;
        private List<String> pictures;
        /**
         * 0, 1 or 2 per the block above; isSpeaking and setSpeaking treat it as a two-state flag.
         */
        private int explainStatus;

        public long getGoodsId()
        {
            return goodsId;
        }

        public void setGoodsId(long goodsId)
        {
            this.goodsId = goodsId;
        }

        public long getActivityId()
        {
            return activityId;
        }

        public void setActivityId(long activityId)
        {
            this.activityId = activityId;
        }

        public String getGoodsName()
        {
            return goodsName;
        }

        public void setGoodsName(String goodsName)
        {
            this.goodsName = goodsName;
        }

        public int getStock()
        {
            return stock;
        }

        public void setStock(int stock)
        {
            this.stock = stock;
        }

        public long getSellPrice()
        {
            return sellPrice;
        }

        public void setSellPrice(long sellPrice)
        {
            this.sellPrice = sellPrice;
        }

        public long getOriginalPrice()
        {
            return originalPrice;
        }

        public void setOriginalPrice(long originalPrice)
        {
            this.originalPrice = originalPrice;
        }

        public int getStatus()
        {
            return status;
        }

        public void setStatus(int status)
        {
            this.status = status;
        }

        public long getActivityPrice()
        {
            return activityPrice;
        }

        public void setActivityPrice(long activityPrice)
        {
            this.activityPrice = activityPrice;
        }

        public long getAppPrice()
        {
            return appPrice;
        }

        public void setAppPrice(long appPrice)
        {
            this.appPrice = appPrice;
        }

        public String getIntroduction()
        {
            return introduction;
        }

        public void setIntroduction(String introduction)
        {
            this.introduction = introduction;
        }

        public List<String> getPictures()
        {
            return pictures;
        }

        public void setPictures(List<String> pictures)
        {
            this.pictures = pictures;
        }

        public int getExplainStatus()
        {
            return explainStatus;
        }

        public void setExplainStatus(int explainStatus)
        {
            this.explainStatus = explainStatus;
        }

        /**
         * True only for 1; an item at 2 counts as not being explained.
         */
        public boolean isSpeaking()
        {
            return explainStatus == 1;
        }

        /**
         * Returns the first picture or an empty string when the list is empty; if the first
         * element itself is null, that null is returned.
         */
        public String getGoodsImageUrl()
        {
            if (!CollectionUtils.isEmpty(pictures))
            {
                return pictures.get(0);
            }
            return "";
        }

        /**
         * Writes 1 or 0 only, so calling it on an item at 2 replaces that status.
         */
        public void setSpeaking(boolean isSpeaking)
        {
            this.explainStatus = isSpeaking ? 1 : 0;
        }

        /**
         * Compares all twelve fields; instanceof lets a subclass instance equal a base instance.
         */
        @Override
        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            }
            if (!(o instanceof MallGoodsBean))
            {
                return false;
            }

            MallGoodsBean that = (MallGoodsBean) o;

            if (goodsId != that.goodsId)
            {
                return false;
            }
            if (activityId != that.activityId)
            {
                return false;
            }
            if (stock != that.stock)
            {
                return false;
            }
            if (sellPrice != that.sellPrice)
            {
                return false;
            }
            if (originalPrice != that.originalPrice)
            {
                return false;
            }
            if (status != that.status)
            {
                return false;
            }
            if (activityPrice != that.activityPrice)
            {
                return false;
            }
            if (appPrice != that.appPrice)
            {
                return false;
            }
            if (explainStatus != that.explainStatus)
            {
                return false;
            }
            if (goodsName != null ? !goodsName.equals(that.goodsName) : that.goodsName != null)
            {
                return false;
            }
            if (introduction != null ? !introduction.equals(that.introduction) : that.introduction != null)
            {
                return false;
            }
            if (pictures  != null ?  !pictures.equals(that.pictures) : that.pictures != null)
            {
                return false;
            }

            return true;
        }

        /**
         * Uses the same fields as equals, so equal items hash equally. Each long is folded by XOR
         * with its high 32 bits, e.g. goodsId 4294967298 gives 4294967298 ^ 1, whose low 32 bits
         * are 3.
         */
        @Override
        public int hashCode()
        {
            int result = (int) (goodsId ^ (goodsId >>> 32));
            result = 31 * result + (int) (activityId ^ (activityId >>> 32));
            result = 31 * result + (goodsName != null ? goodsName.hashCode() : 0);
            result = 31 * result + stock;
            result = 31 * result + (int) (sellPrice ^ (sellPrice >>> 32));
            result = 31 * result + (int) (originalPrice ^ (originalPrice >>> 32));
            result = 31 * result + status;
            result = 31 * result + (int) (activityPrice ^ (activityPrice >>> 32));
            result = 31 * result + (int) (appPrice ^ (appPrice >>> 32));
            result = 31 * result + (introduction != null ? introduction.hashCode() : 0);
            result = 31 * result + (pictures != null ? pictures.hashCode() : 0);
            result = 31 * result + explainStatus;
            return result;
        }
    }

    /**
     * One knowledge item, matched in changeSpeaking by courseId.
     */
    public static class KnowledgeGoodsBean
    {
        private long courseId;
        private String name;
        private String subTitle;
        private String frontCover;
        /**
         * A long here, unlike the int status of MallGoodsBean.
         */
        private long status;
        private long amount;
        private long originalPrice;
        // 是否正在讲解：0：未讲解 1：讲解中 2:已讲过
        private int explainStatus;
        /**
         * 来源类型：0：专栏 1 连载
         */
        private int sourceType;
        /**
         * 商品类型：0 2 图文 1 EDU 视频 3直播
         */
        private int goodsType;

        public long getCourseId()
        {
            return courseId;
        }

        public void setCourseId(long courseId)
        {
            this.courseId = courseId;
        }

        public String getName()
        {
            return name;
        }

        /**
         * Writes name, so under JavaBeans naming name is read-only and title write-only;
         * serializers that follow that convention map them separately.
         */
        public void setTitle(String name)
        {
            this.name = name;
        }

        public String getSubTitle()
        {
            return subTitle;
        }

        public void setSubTitle(String subTitle)
        {
            this.subTitle = subTitle;
        }

        public String getFrontCover()
        {
            return frontCover;
        }

        public void setFrontCover(String frontCover)
        {
            this.frontCover = frontCover;
        }

        public long getStatus()
        {
            return status;
        }

        public void setStatus(long status)
        {
            this.status = status;
        }

        public long getAmount()
        {
            return amount;
        }

        public void setAmount(long amount)
        {
            this.amount = amount;
        }

        public long getOriginalPrice()
        {
            return originalPrice;
        }

        public void setOriginalPrice(long originalPrice)
        {
            this.originalPrice = originalPrice;
        }

        public int getExplainStatus()
        {
            return explainStatus;
        }

        public void setExplainStatus(int explainStatus)
        {
            this.explainStatus = explainStatus;
        }

        /**
         * Same two-state write as MallGoodsBean.setSpeaking; status 2 becomes 0 on false.
         */
        public void setSpeaking(boolean isSpeaking)
        {
            this.explainStatus = isSpeaking ? 1 : 0;
        }

        public int getSourceType()
        {
            return sourceType;
        }

        public void setSourceType(int sourceType)
        {
            this.sourceType = sourceType;
        }

        public int getGoodsType()
        {
            return goodsType;
        }

        public void setGoodsType(int goodsType)
        {
            this.goodsType = goodsType;
        }

        /**
         * True only when explainStatus is 1.
         */
        public boolean isSpeaking()
        {
            return explainStatus == 1;
        }

        /**
         * Compares ten fields and returns the frontCover comparison directly as the last step.
         */
        @Override
        public boolean equals(Object o)
        {
            if (this == o)
            {
                return true;
            }
            if (!(o instanceof KnowledgeGoodsBean))
            {
                return false;
            }

            KnowledgeGoodsBean bean = (KnowledgeGoodsBean) o;

            if (courseId != bean.courseId)
            {
                return false;
            }
            if (status != bean.status)
            {
                return false;
            }
            if (amount != bean.amount)
            {
                return false;
            }
            if (originalPrice != bean.originalPrice)
            {
                return false;
            }
            if (explainStatus != bean.explainStatus) {
                return false;
            }
            if (sourceType!=bean.sourceType) {
                return false;
            }
            if (goodsType!=bean.goodsType) {
                return false;
            }
            if (name != null ? !name.equals(bean.name) : bean.name != null)
            {
                return false;
            }
            if (subTitle != null ? !subTitle.equals(bean.subTitle) : bean.subTitle != null)
            {
                return false;
            }
            return frontCover != null ? frontCover.equals(bean.frontCover) : bean.frontCover == null;
        }

        /**
         * Covers the same ten fields as equals, folding longs the same way as
         * MallGoodsBean.hashCode.
         */
        @Override
        public int hashCode()
        {
            int result = (int) (courseId ^ (courseId >>> 32));
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
            result = 31 * result + (frontCover != null ? frontCover.hashCode() : 0);
            result = 31 * result + (int) (status ^ (status >>> 32));
            result = 31 * result + (int) (amount ^ (amount >>> 32));
            result = 31 * result + (int) (originalPrice ^ (originalPrice >>> 32));
            result = 31 * result + explainStatus;
            result = 31*result+sourceType;
            result = 31*result+goodsType;
            return result;
        }
    }

    /**
     * Sum of both list sizes, e.g. 3 knowledge entries and 2 mall entries give 5.
     */
    public int getGoodsCount()
    {
        return CollectionUtils.size(knowledgeGoods) + CollectionUtils.size(mallGoods);
    }

    /**
     * Delegates to List.equals, which compares element by element in order, so the same goods in a
     * different order compare unequal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof QueryLiveGoodsListBean))
        {
            return false;
        }

        QueryLiveGoodsListBean bean = (QueryLiveGoodsListBean) o;

        if (mallGoods != null ? !mallGoods.equals(bean.mallGoods) : bean.mallGoods != null)
        {
            return false;
        }
        return knowledgeGoods != null ? knowledgeGoods.equals(bean.knowledgeGoods) : bean.knowledgeGoods == null;
    }

    /**
     * Built from the two lists' hashes, matching the fields equals compares.
     */
    @Override
    public int hashCode()
    {
        int result = mallGoods != null ? mallGoods.hashCode() : 0;
        result = 31 * result + (knowledgeGoods != null ? knowledgeGoods.hashCode() : 0);
        return result;
    }
}
