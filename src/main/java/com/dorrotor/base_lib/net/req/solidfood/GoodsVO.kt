package com.dorrotor.base_lib.net.req.solidfood

/** One good of a recipe's shopping list (prices in fen; cardNum the stock, null when unknown). */
data class GoodsVO(
        val skuId: Long?,
        val badge: String?,
        val goodsName: String?,
        val effectiveDay: Int?,
        val cardNum: Long?,
        val sellPrice: Long?,
        val originalPrice: Long?,
        val goodsImages: List<String>?,
        val shopcardInfoStatus: Int?,
        val purchaseLink: String?,
        val memberPrice: Long?,
        val goodsId: Long? = null,
        val activityId: Long? = null
)
