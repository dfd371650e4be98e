/*
 * Records community tracking nodes. One is for goods on a post detail page, labelled by whether
 * they sit inside the article; the other is an entry node carrying only a timestamp and a name.
 */
package com.dorrotor.base_lib.yieldtrace.node_build

import com.dorrotor.base_lib.yieldtrace.YieldNodeBean

object YNCommunity {

    /**
     * 帖子详情页面的商品
     */
    fun recordGoodsOfPostPage(
        title: String?,
        articleId: Long?,
        isInArticle: Boolean,
    ) {
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.pageType = "帖子详情页"
        // A null or empty title is stored as "", so pageName is never null here.
        yieldNodeBean.pageName = if (title.isNullOrEmpty()) "" else title
        // A null articleId becomes the text "null", not a null pageId, because toString on a
        // nullable value yields that string.
        yieldNodeBean.pageId = articleId.toString()
        yieldNodeBean.nodeName = if(isInArticle) "帖子中关联的商品" else "关联的商品"
        yieldNodeBean.record()
    }

    fun recordEnterNode(
        name: String
    ) {
        var yieldNodeBean = YieldNodeBean()
        yieldNodeBean.t = System.currentTimeMillis()
        yieldNodeBean.nodeName = name
        yieldNodeBean.record()
    }


}
