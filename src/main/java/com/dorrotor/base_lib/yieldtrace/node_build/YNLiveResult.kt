/*
 * Records tracking nodes for live streaming screens, grouped into the LiveList and LiveDetail
 * objects, each holding its own fixed pageType label. Every method builds a YieldNodeBean from a
 * nullable live bean, writes liveId as text into pageId and title into pageName, stamps the time
 * and calls record(). Safe calls mean a null bean or null liveId leaves pageId and pageName null
 * instead of throwing. The outer class holds no state; callers reach the nested objects directly.
 */
package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.net.live.BaseLiveBean
import com.dorrotor.base_lib.net.live.LivePlayBean
import com.dorrotor.base_lib.net.live.im.LiveChangeSpeakingGoodsBean
import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

class YNLiveResult {


    object LiveList {
        val pageType = "直播间列表页"

        fun recordLiveList(liveBean: LivePlayBean?){
            var yieldNodeBean = YieldNodeBean()
            yieldNodeBean.nodeName = "直播列表页"
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.pageId = liveBean?.liveId?.toString()
            yieldNodeBean.pageName = liveBean?.title
            yieldNodeBean.pageType = LiveList.pageType
            yieldNodeBean.record()
        }

    }


    object LiveDetail {
        val pageType = "直播间页"

        fun recordLiveDetailShopcar(livePlayBean: LivePlayBean?){
            var yieldNodeBean = YieldNodeBean()
            yieldNodeBean.nodeName = "底部购物车按钮"
            // liveId?.toString() keeps pageId null when liveId is null, unlike a plain toString,
            // which would store the text "null".
            yieldNodeBean.pageId = livePlayBean?.liveId?.toString()
            yieldNodeBean.pageName = livePlayBean?.title
            // Inside LiveDetail this resolves to LiveDetail.pageType "直播间页", not the list page
            // label.
            yieldNodeBean.pageType = pageType
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        /**
         * Takes the more general BaseLiveBean for the page fields and adds goods id and name from
         * the goods currently being introduced. Either argument may be null, leaving its fields
         * null.
         */
        fun recordLiveDetailIntroGood(
            liveBean: BaseLiveBean?,
            goodsBean: LiveChangeSpeakingGoodsBean?
        ){
            var yieldNodeBean = YieldNodeBean()
            yieldNodeBean.nodeName = "介绍中的商品"
            yieldNodeBean.pageId = liveBean?.liveId?.toString()
            yieldNodeBean.pageName = liveBean?.title
            yieldNodeBean.goodsId = goodsBean?.goodsId
            yieldNodeBean.goodsName = goodsBean?.goodsName

            yieldNodeBean.pageType = pageType
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

        fun recordLiveDetailIntroGoodList(liveBean: LivePlayBean?){
            var yieldNodeBean = YieldNodeBean()
            yieldNodeBean.nodeName = "商品列表"
            yieldNodeBean.pageId = liveBean?.liveId?.toString()
            yieldNodeBean.pageName = liveBean?.title
            yieldNodeBean.pageType = pageType
            yieldNodeBean.t = System.currentTimeMillis()
            yieldNodeBean.record()
        }

    }
}
