package com.dorrotor.base_lib.net.req.solidfood

/** One good recommended under a recipe (prices in fen, remainAmount the stock). */
data class QueryRecommendGoodsListRes(
        val id: Long?,
        val name: String?,
        val priceMap: PriceMap?,
        val pictures: List<String>?,
        val sellPrice: Long?,
        val activityId: Long?,
        val remainAmount: Long?
)
