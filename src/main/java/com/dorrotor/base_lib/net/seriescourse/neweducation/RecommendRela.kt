/*
 * Holds one recommended item with its content id, cover, titles, tag and series course, each
 * defaulting to empty or zero.
 */
package com.dorrotor.base_lib.net.seriescourse.neweducation

/**
 * Equality, hashing and copy use all nine properties, including relaId and sourceType.
 */
data class RecommendRela(
    var contentId: String = "",//推荐内容id
    var frontCoverUrl: String = "",//封面
    var relaId: Long = 0,
    var subTitle: String = "",//副标题
    var tagName: String = "",//标签名称
    var title: String = "",//标题
    var categoryId: Long = 0, //系列课id
    var categoryName: String = "", //系列课名称
    var sourceType: Int = 0,
)
