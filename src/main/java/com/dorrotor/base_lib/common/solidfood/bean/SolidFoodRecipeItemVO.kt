package com.dorrotor.base_lib.common.solidfood.bean

/** A recipe card of the solid-food lists: title, cover picture and tags. */
class SolidFoodRecipeItemVO(val id: Long?, val title: String, val cover: String? = null, val tags: List<TagVO>? = null) {
    data class TagVO(val tagId: Long?, val tagName: String?, val tagCategoryId: Long?)
}
